/*
 * Passes the coupon code the user typed to whoever applies it.
 */
package app.ecommerce.listener;

/**
 * Single-method callback, so implementers can supply it as a lambda.
 */
public interface CouponCodeListener {
    void onApplyCoupon(String couponCode);
}
