/*
 * Close-icon handler that only calls dismiss() on the owning ConfirmationDialog, so no confirm
 * callback runs.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmCloseListener implements View.OnClickListener {

    public final ConfirmationDialog owner;

    public ConfirmCloseListener(final ConfirmationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.dismiss();
    }
}
