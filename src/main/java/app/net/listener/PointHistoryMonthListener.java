/*
 * One callback delivers a PointHistoryByMonthResponse with its message; errors and network
 * failures use ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PointHistoryByMonthResponse;

public interface PointHistoryMonthListener extends ApiListener {
    void onPointHistoryByMonth(String message, PointHistoryByMonthResponse response);
}
