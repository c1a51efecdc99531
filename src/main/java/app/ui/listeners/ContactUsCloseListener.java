/*
 * Finishes the contact-us activity when its close view is clicked, returning to the previous
 * screen in the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsCloseListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public ContactUsCloseListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ContactUsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The clicked view is ignored; only the stored activity matters.
        activity.finish();
    }
}
