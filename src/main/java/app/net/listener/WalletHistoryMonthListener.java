/*
 * Monthly wallet history and the wallet summary come through separate callbacks; the summary uses
 * the same WalletSummaryResponse type as the other wallet listeners.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.WalletHistoryByMonthResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

public interface WalletHistoryMonthListener extends ApiListener {
    void onWalletHistoryByMonth(String message, WalletHistoryByMonthResponse response);

    void onWalletSummaryReceived(String message, WalletSummaryResponse response);
}
