/*
 * Opens an email composer addressed to the contact-us activity's email, through a system chooser
 * titled "Send mail using...". With no email stored the click does nothing. If no app can take the
 * intent, the exception's message is shown as a short toast.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsEmailListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsEmailListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ContactUsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String email = activity.email;
        if (email != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            // NEW_TASK lets the chooser start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The item MIME type limits the chooser to apps that declare they handle it.
            intent.setType("vnd.android.cursor.item/email");
            // EXTRA_EMAIL takes an array of recipients; here it holds the single stored address.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            try {
                activity.startActivity(Intent.createChooser(intent, "Send mail using..."));
            } catch (ActivityNotFoundException e) {
                // String.valueOf shows the text "null" if the exception carries no message.
                Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
