/*
 * Feeds observed brand lists into the filter screen's brand adapter, replacing its items on each
 * non-null emission and ignoring null ones.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.ui.adapters.BaseRecyclerAdapter;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;

import java.util.List;

public final class FilterBrandObserver implements Observer {
    public final FilterActivity activity;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            // Read fresh on each change, so the activity's brand adapter must exist before data is
            // observed.
            BaseRecyclerAdapter adapter = activity.mBrandFilterAdapter;
            adapter.setItems(list);
        }
    }

    public FilterBrandObserver(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }
}
