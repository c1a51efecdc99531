package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the Dialog held in the owner's getDialog(). A null getDialog() is ignored.
 */
public final class ReviewDialogCloseListener implements View.OnClickListener
{
    public final ReviewDialog owner;
    
    public ReviewDialogCloseListener(final ReviewDialog owner) {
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
