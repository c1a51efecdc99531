/*
 * Cancel button handler of the order confirmation dialog: it calls dismiss() and leaves onConfirm
 * unrun.
 */
package app.ui.dialog;

import android.view.View;

public final class OrderConfirmationCancelListener implements View.OnClickListener {

    public final OrderConfirmationDialog owner;

    public OrderConfirmationCancelListener(final OrderConfirmationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.dismiss();
    }
}
