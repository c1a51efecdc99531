/*
 * Delivers the available coupon entry that was clicked by the user.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.CouponAvailable;

public interface CouponAvailableListener {
    void onCouponAvailableClick(CouponAvailable couponAvailable);
}
