/*
 * Lets a coupon list notify its host without passing any coupon data.
 */
package app.ecommerce.listener;

/**
 * No-argument callback after an available coupon was collected; the receiver shows my coupons.
 */
public interface CouponCollectedListener {
    void onCouponCollected();
}
