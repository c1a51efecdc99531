package app.net.listener;

import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;

/**
 * Transactions, a primitive int maxTopUpCount, or an error with its interval as a String.
 */
public interface TopUpTransactionListener extends ApiListener {
    void onTopUpTransaction(String message, TopUpTransactionResponse response);

    void onTopUpCount(String message, int maxTopUpCount);

    void onTopUpError(String message, String interval);

}
