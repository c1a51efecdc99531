package app.ui.dialog;

import android.view.View;

/**
 * Ok button handler. onOk runs first, is skipped when null, and dismiss() runs in both cases.
 */
public final class SuccessOkListener implements View.OnClickListener {

    public final SuccessDialog owner;

    public SuccessOkListener(final SuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final kotlin.jvm.functions.Function0<kotlin.Unit> onOk = this.owner.onOk;
        if (onOk != null) {
            onOk.invoke();
        }
        this.owner.dismiss();
    }
}
