/*
 * Click handler that hands a tap to the forgot-password activity's back handling, so the tap
 * behaves like the system back key.
 */
package app.base;

import android.view.View;

import com.pelnolia.ecommerce.activities.ForgotPasswordActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public BackClickListener(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
