/*
 * Mutable request body naming one coupon by couponRefNo, the same key CouponAvailable carries. The
 * value stays null, and Gson omits it, until setCouponRefNo is called.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class CouponGetRequest {
    @SerializedName("couponRefNo")
    private String couponRefNo;

    public CouponGetRequest() {
    }

    public final String getCouponRefNo() {
        return this.couponRefNo;
    }

    public final void setCouponRefNo(String couponRefNo) {
        this.couponRefNo = couponRefNo;
    }
}
