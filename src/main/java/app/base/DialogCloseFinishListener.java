/*
 * Dismisses the given dialog and then finishes the reset-password activity, so one tap closes
 * both.
 */
package app.base;

import android.app.AlertDialog;
import android.view.View;

import com.pelnolia.ecommerce.activities.ResetPasswordActivity;

public final class DialogCloseFinishListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ResetPasswordActivity activity;

    public DialogCloseFinishListener(AlertDialog dialog, ResetPasswordActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finishing so it is not left attached to the window of a
        // finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
