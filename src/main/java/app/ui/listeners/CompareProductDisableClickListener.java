/*
 * Turns the compare screen's selection mode off when the bound view is tapped, the counterpart of
 * the two enable listeners that pass true.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

public final class CompareProductDisableClickListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        activity.setSelectionMode(false);
    }

    public CompareProductDisableClickListener(CompareProductActivity compareProductActivity) {
        this.activity = compareProductActivity;
    }
}
