/*
 * Passes a click on a monthly point-history row to the owning PointHistoryAdapter's delegate as a
 * month selection, with the PointHistoryByMonth captured when this listener was created.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.PointHistoryByMonth;

public final class PointHistoryClickListener implements View.OnClickListener {
    public final PointHistoryAdapter owner;
    public final PointHistoryByMonth history;

    public PointHistoryClickListener(PointHistoryAdapter owner, PointHistoryByMonth history) {
        this.owner = owner;
        this.history = history;
    }

    @Override
    public final void onClick(View v) {
        this.owner.delegate.onPointHistoryMonthSelected(history);
    }
}
