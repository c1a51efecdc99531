/*
 * One callback passes a RecentPointTransactionResponse and a message; error and network failures
 * come through ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.RecentPointTransactionResponse;

public interface PointTransactionListener extends ApiListener {
    void onRecentPointTransactions(String message, RecentPointTransactionResponse response);
}
