/*
 * Close-icon handler of the order confirmation dialog; dismiss() is its only action, so onConfirm
 * never runs.
 */
package app.ui.dialog;

import android.view.View;

public final class OrderConfirmationCloseListener implements View.OnClickListener {

    public final OrderConfirmationDialog owner;

    public OrderConfirmationCloseListener(final OrderConfirmationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.dismiss();
    }
}
