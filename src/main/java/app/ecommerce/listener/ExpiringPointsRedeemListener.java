/*
 * Lets the expiring-points view ask its host to start a redemption.
 */
package app.ecommerce.listener;

/**
 * No-argument callback from the nearly-expiring points' redeem button.
 */
public interface ExpiringPointsRedeemListener {
    void onRedeemExpiringPoints();
}
