package app.ui.dialog;

import android.view.View;

/**
 * Close button handler. The pickup policy dialog cannot be cancelled in any other way.
 */
public final class PickupPolicyCloseListener implements View.OnClickListener {

    public final PickupPolicyDialog owner;

    public PickupPolicyCloseListener(final PickupPolicyDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.dismiss();
    }
}
