/*
 * Click handler that only dismisses the AlertDialog passed to its constructor and leaves all
 * fragment state untouched.
 */
package app.forgotpassword;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = ForgotPasswordFragment.mContext;
        dialog.dismiss();
    }
}
