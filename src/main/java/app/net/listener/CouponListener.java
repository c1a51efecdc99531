/*
 * Recent and upcoming coupons arrive through separate callbacks with distinct response types;
 * error and network-failure reporting comes from ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.RecentCouponResponse;
import com.pelnolia.ecommerce.network.response.UpcomingCouponResponse;

public interface CouponListener extends ApiListener {
    void onRecentCoupons(String message, RecentCouponResponse response);

    void onUpcomingCoupons(String message, UpcomingCouponResponse response);
}
