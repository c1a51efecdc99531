/*
 * Closes the owning ConfirmationDialog through dismiss() on any click, without running its
 * onConfirm callback.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmCancelListener implements View.OnClickListener {

    public final ConfirmationDialog owner;

    public ConfirmCancelListener(final ConfirmationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.dismiss();
    }
}
