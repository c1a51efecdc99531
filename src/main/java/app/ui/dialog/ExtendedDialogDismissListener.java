package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the Dialog held in the owner's getDialog(). It does nothing when getDialog() is null.
 */
public final class ExtendedDialogDismissListener implements View.OnClickListener {

    public final EligibleMemberDialog owner;

    public ExtendedDialogDismissListener(final EligibleMemberDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.owner.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
