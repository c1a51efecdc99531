package app.net.listener;

import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;

/**
 * Transactions, a primitive int maxTopUpCount, or a message with its app version link as a String.
 */
public interface TopUpTransactionListener extends ApiListener {
    void onTopUpTransaction(String message, TopUpTransactionResponse response);

    void onTopUpCount(String message, int maxTopUpCount);

    void onAppUpdateRequired(String message, String appVersionLink);

}
