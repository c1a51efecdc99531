/*
 * Delivers the response returned for a top-up transaction.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;

public interface TopUpListener {
    void onTopUpResult(TopUpTransactionResponse response);
}
