/*
 * Forwards taps on the point screen's buttons to its host, one callback per destination.
 */
package app.ecommerce.listener;

/**
 * The point screen's four buttons, one method each.
 */
public interface PointScreenActionListener {
    void onPointRedemptionClick();

    void onPointExpireSoonClick();

    void onPointTransferClick();

    void onPointHistoryClick();
}
