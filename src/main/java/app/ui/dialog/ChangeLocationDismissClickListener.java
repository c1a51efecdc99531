/*
 * Holds the dialog it was made for and dismisses it on any click. The view that was clicked is
 * ignored.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Close button of the location dialog: closes it without picking a township.
 */
public final class ChangeLocationDismissClickListener implements View.OnClickListener {
    public final ChangeLocationDialog owner;

    public ChangeLocationDismissClickListener(ChangeLocationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
