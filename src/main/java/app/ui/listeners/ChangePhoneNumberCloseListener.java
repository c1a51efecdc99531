/*
 * Closes the change-phone-number screen on click by finishing its activity; the clicked view
 * itself plays no part.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangePhoneNumberActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePhoneNumberCloseListener implements View.OnClickListener {
    public final ChangePhoneNumberActivity activity;

    public ChangePhoneNumberCloseListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ChangePhoneNumberActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // After finish the activity is torn down, and the previous screen in the back stack is
        // shown.
        activity.finish();
    }
}
