/*
 * Click listener that closes the change-email screen by calling finish on the ChangeEmailActivity
 * it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeEmailActivity;

public final class ChangeEmailCloseListener implements View.OnClickListener {
    public final ChangeEmailActivity activity;

    public ChangeEmailCloseListener(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultOtpLength = ChangeEmailActivity.defaultOtpLength;
        activity.finish();
    }
}
