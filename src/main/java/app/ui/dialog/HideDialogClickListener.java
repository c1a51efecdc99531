/*
 * Click handler that keeps a final reference to a LayerChargeDialog and closes it on every click.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owning LayerChargeDialog through dismiss(), whatever view was
 * clicked.
 */
public final class HideDialogClickListener implements View.OnClickListener {

    public final LayerChargeDialog owner;

    public HideDialogClickListener(LayerChargeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        LayerChargeDialog fragment = this.owner;
        int flag = LayerChargeDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The clicked view is never read, so every view this listener is set on has the same
        // effect.
        fragment.dismiss();
    }
}
