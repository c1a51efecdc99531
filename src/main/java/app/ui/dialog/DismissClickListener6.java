package app.ui.dialog;

import android.view.View;

/**
 * Close button of the location dialog: closes it without picking a township.
 */
public final class DismissClickListener6 implements View.OnClickListener {
    public final ChangeLocationDialog owner;

    public DismissClickListener6(ChangeLocationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
