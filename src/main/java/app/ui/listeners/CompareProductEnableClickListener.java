/*
 * Turns the compare screen's selection mode on when the bound view is tapped, the opposite of the
 * disable listener, which passes false.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

public final class CompareProductEnableClickListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        activity.setSelectionMode(true);
    }

    public CompareProductEnableClickListener(CompareProductActivity compareProductActivity) {
        this.activity = compareProductActivity;
    }
}
