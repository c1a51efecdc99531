/*
 * Closes the change-password screen when its close view is clicked, by finishing the activity; the
 * clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordCloseListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordCloseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ChangePasswordActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Finishing drops this screen, and the screen beneath it in the back stack comes forward.
        activity.finish();
    }
}
