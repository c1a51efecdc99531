/*
 * Turns the compare screen's selection mode on when the bound view is tapped; the same call is
 * made by the other enable listener.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

public final class CompareProductEnableCheckClickListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        activity.setSelectionMode(true);
    }

    public CompareProductEnableCheckClickListener(CompareProductActivity compareProductActivity) {
        this.activity = compareProductActivity;
    }
}
