package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.Coupon;

/**
 * Fires with the coupon object that was applied.
 */
public interface CouponListener {
    void onCouponApplied(Coupon coupon);
}
