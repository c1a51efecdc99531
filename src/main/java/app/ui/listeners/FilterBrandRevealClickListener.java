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
        // Expands only when neither the flag nor the view shows the brand panel, so repeated taps
        // do nothing. Nothing here collapses it.
        if (!activity.isBrandShown && !((RelativeLayout) activity._$_findCachedViewById(R.id.rlBrand)).isShown()) {
            RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(R.id.rlBrand);
            ViewStateListener.expand(layout, true, false, 2);
            activity.isBrandShown = true;
        }
    }
}
