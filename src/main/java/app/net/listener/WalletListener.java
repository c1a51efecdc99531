package app.net.listener;

import com.pelnolia.ecommerce.network.response.SpentQRCodeResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

/**
 * Wallet summary and spent QR code, plus a message whose app version link arrives as a String.
 */
public interface WalletListener extends ApiListener {
    void onWalletSummary(String message, WalletSummaryResponse response);

    void onAppUpdateRequired(String message, String appVersionLink);

    void onSpentQrCode(String message, SpentQRCodeResponse response);
}
