/*
 * Lets the coupon screen hand its navigation choices to the hosting screen.
 */
package app.ecommerce.listener;

/**
 * The coupon screen's three buttons, one method each.
 */
public interface CouponScreenActionListener {
    void onAvailableCouponClick();

    void onMyCouponClick();

    void onCouponHistoryClick();
}
