/*
 * Click listener that opens the activity's webUrl with an ACTION_VIEW intent. A null webUrl does
 * nothing. If no app can handle the intent, the ActivityNotFoundException message is shown as a
 * short toast.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;

public final class ContactUsWebListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsWebListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactUsActivity contactUsActivity = this.activity;
        int initialValue = ContactUsActivity.INITIAL_VALUE;
        String str = contactUsActivity.webUrl;
        if (str != null) {
            // Uri.parse does no validation. A malformed string still builds an intent, which may
            // then fail to resolve and end up in the catch below.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            try {
                contactUsActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(contactUsActivity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
