/*
 * Gson reads the "couponList" array into CouponHistory items in reply order. The list is null when
 * the key is absent.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.CouponHistory;
import java.util.List;

/**
 * The latest coupon events.
 */
public final class RecentCouponResponse extends BaseResponse {
    @SerializedName("couponList")
    private List<CouponHistory> couponList;

    public RecentCouponResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<CouponHistory> getCouponList() {
        return this.couponList;
    }
}
