/*
 * Reveals the brand filter panel on tap, and only when the panel is both flagged hidden and not
 * currently shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;

import app.ecommerce.listener.ViewStateListener;

public final class FilterBrandRevealClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterBrandRevealClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Both checks must be false, so a panel already visible, or flagged visible, is left
        // alone. The flag set below keeps later taps as no-ops until the activity clears it.
        if (!activity.getBrandPanelVisible() && !((RelativeLayout) activity.findViewById(R.id.rlBrand)).isShown()) {
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.rlBrand);
            ViewStateListener.ViewExtensionsKt.setVisibilityState$default(layout, true, false, 2);
            activity.setBrandPanelVisible(true);
        }
    }
}
