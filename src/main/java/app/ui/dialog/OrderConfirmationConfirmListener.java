package app.ui.dialog;

import android.view.View;

/**
 * Yes button handler. onConfirm runs before dismiss() and is skipped when null. dismiss() runs in both cases.
 */
public final class OrderConfirmationConfirmListener implements View.OnClickListener {

    public final OrderConfirmationDialog owner;

    public OrderConfirmationConfirmListener(final OrderConfirmationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = this.owner.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        this.owner.dismiss();
    }
}
