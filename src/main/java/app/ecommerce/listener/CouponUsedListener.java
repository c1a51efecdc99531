/*
 * Reports a used coupon to its listener; parsing the JSON is left to the receiver.
 */
package app.ecommerce.listener;

/**
 * Receives the used coupon as a JSON string.
 */
public interface CouponUsedListener {
    void onCouponUsed(String json);
}
