/*
 * One callback delivers a WalletSummaryResponse with its message; errors go through ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

public interface WalletSummaryListener extends ApiListener {
    void onWalletSummaryUpdated(String message, WalletSummaryResponse response);
}
