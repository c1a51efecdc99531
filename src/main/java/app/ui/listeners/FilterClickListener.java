/*
 * Clears the filter screen's all-brands selection flag when the bound view is tapped; it never
 * sets it to true.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.setAllBrandsSelected(false);
    }

    public FilterClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
