package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.Coupon;

/**
 * Fires with the coupon whose redeem button was tapped.
 */
public interface CouponListener {
    void onRedeemCoupon(Coupon coupon);
}
