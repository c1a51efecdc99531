/*
 * Keeps the filter screen's selected sort type in step with its spinner. Each selection looks up
 * the SortTypeVO at the chosen position in the activity's spinner adapter and passes it to
 * setSelectedSortType.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

import kotlin.jvm.internal.Intrinsics;

public final class SortTypeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final FilterActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayAdapter<SortTypeVO> adapter = this.activity.spnSortTypeAdapter;
        // Throws if the adapter was never assigned; the exception message names
        // spnSortTypeAdapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spnSortTypeAdapter");
            throw null;
        }

        SortTypeVO sortType = (SortTypeVO)adapter.getItem(position);
        // A null item at that position is skipped, leaving the previous sort type in place.
        if (sortType != null) {
            this.activity.setSelectedSortType(sortType);
        }

    }

    /**
     * Clearing the selection does nothing, so the last sort type stays selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public SortTypeSelectedListener(FilterActivity activity) {
        this.activity = activity;
    }
}
