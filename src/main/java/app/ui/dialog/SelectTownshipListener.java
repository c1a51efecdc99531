/*
 * Reads selectedTownship and delegate straight from the owning ChangeLocationDialog at click time,
 * so it reports whatever the spinner stored last.
 */
package app.ui.dialog;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;

/**
 * Apply button of the location dialog: the township last selected in its spinner goes to the
 * delegate, then the dialog closes. With no township selected yet it only closes.
 */
public final class SelectTownshipListener implements View.OnClickListener {
    public final ChangeLocationDialog owner;

    public SelectTownshipListener(ChangeLocationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EcommerceTownshipVO township = this.owner.selectedTownship;
        if (township != null) {
            this.owner.delegate.onTownshipPicked(township);
        }
        // Runs on both paths and after the delegate call, so the delegate is told before the
        // dialog closes.
        this.owner.dismiss();
    }
}
