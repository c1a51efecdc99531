/*
 * Two separate callbacks deliver recent cash transactions and a wallet summary, each with its
 * message; failures go through the inherited ApiListener methods.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.RecentCashTransactionResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

public interface CashTransactionListener extends ApiListener {
    void onCashTransactions(String message, RecentCashTransactionResponse response);

    void onCashWalletSummary(String message, WalletSummaryResponse response);
}
