/*
 * Delivers the monthly point history group that the user selected.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.PointHistoryByMonth;

public interface PointHistoryListener {
    void onPointHistoryMonthSelected(PointHistoryByMonth month);
}
