/*
 * Finishes the reset-password activity on click, returning to the screen that launched it, with no
 * result or dialog handling.
 */
package app.base;

import android.view.View;

import com.pelnolia.ecommerce.activities.ResetPasswordActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public FinishClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
