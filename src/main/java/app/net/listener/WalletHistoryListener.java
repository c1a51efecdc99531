/*
 * Wallet history and the wallet summary arrive through separate callbacks, each pairing a message
 * with its typed response.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.WalletHistoryResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

public interface WalletHistoryListener extends ApiListener {
    void onWalletHistory(String message, WalletHistoryResponse response);

    void onWalletSummaryFetched(String message, WalletSummaryResponse response);
}
