/*
 * Receives the top-up and wallet summary results; because it extends ApiListener, every
 * implementer must also handle the shared error, message and network-error callbacks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.TopUpQRCodeResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

/**
 * Top-up callbacks plus a wallet summary. appVersionLink is a String, and the status code is a
 * primitive int.
 */
public interface WalletTopUpListener extends ApiListener {
    void onWalletSummaryLoaded(String message, WalletSummaryResponse response);

    void onAppUpdateRequired(String message, String appVersionLink);

    void onTopUpQrCode(String message, TopUpQRCodeResponse response);

    void onTopUpStatus(String message, int code);
}
