/*
 * Click listener that opens the phone dialer prefilled with the activity's hotlineNumbers string.
 * A null hotlineNumbers does nothing. If no app can handle ACTION_DIAL, the exception message is
 * shown in a short toast instead of letting the exception escape.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsDialListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsDialListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactUsActivity contactUsActivity = this.activity;
        int initialValue = ContactUsActivity.INITIAL_VALUE;
        String str = contactUsActivity.hotlineNumbers;
        if (str != null) {
            Intent intent = new Intent("android.intent.action.DIAL");
            // The string is appended to "tel:" as it stands, so "123" becomes tel:123. ACTION_DIAL
            // only prefills the number and does not place the call.
            intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", str)));
            try {
                contactUsActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(contactUsActivity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
