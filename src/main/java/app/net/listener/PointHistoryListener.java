/*
 * Single callback passing a PointHistoryResponse and a message, plus the inherited ApiListener
 * hooks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PointHistoryResponse;

public interface PointHistoryListener extends ApiListener {
    void onPointHistory(String message, PointHistoryResponse response);
}
