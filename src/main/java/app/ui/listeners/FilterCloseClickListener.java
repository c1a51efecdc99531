/*
 * Closes the filter screen when the bound view is tapped, without setting a result for the caller.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;

public final class FilterCloseClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FilterCloseClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
