/*
 * Forwards taps on the wallet screen's buttons to its host, one callback per destination.
 */
package app.ecommerce.listener;

/**
 * The wallet screen's four buttons, one method each.
 */
public interface WalletActionListener {

    void onPayWithWalletClick();

    void onTopUpClick();

    void onGiftCardScanClick();

    void onWalletHistoryClick();
}
