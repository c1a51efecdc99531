/*
 * Notifies the caller once a wallet payment completes; the payload stays raw JSON.
 */
package app.ecommerce.listener;

/**
 * Receives the wallet payment result as a JSON string.
 */
public interface WalletPaymentSuccessListener {
    void onWalletPaymentSuccess(String json);
}
