package app.ui.dialog;

import android.view.View;

/**
 * Ok button handler. onConfirm runs first, is skipped when null, and dismiss() runs in both cases.
 */
public final class ConfirmDialogOkListener implements View.OnClickListener {

    public final ConfirmationDialog owner;

    public ConfirmDialogOkListener(final ConfirmationDialog owner) {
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
