package app.ui.dialog;

import android.view.View;

/**
 * Ok button handler of the error dialog. onAction runs first, is skipped when null, and dismiss() runs in
 * both cases.
 */
public final class ActionDialogOkListener implements View.OnClickListener {

    public final ErrorDialog owner;

    public ActionDialogOkListener(final ErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final kotlin.jvm.functions.Function0<kotlin.Unit> onAction = this.owner.onOk;
        if (onAction != null) {
            onAction.invoke();
        }
        this.owner.dismiss();
    }
}
