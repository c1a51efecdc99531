/*
 * Gson reads the "couponList" array into UpcomingCoupon items. The recent-coupon reply uses the
 * same key with a different element type. The list is null when the key is absent.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.UpcomingCoupon;
import java.util.List;

/**
 * Coupons coming soon, for the slider.
 */
public final class UpcomingCouponResponse extends BaseResponse {
    @SerializedName("couponList")
    private List<UpcomingCoupon> couponList;

    public UpcomingCouponResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<UpcomingCoupon> getCouponList() {
        return this.couponList;
    }
}
