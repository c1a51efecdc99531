/*
 * Holds an upcoming coupon's reference number and image path, both read by Gson from their JSON
 * keys. Both start as empty strings, so a default instance never returns null from its getters.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class UpcomingCoupon {

    @SerializedName("couponRefNo")
    private String couponRefNo = "";

    @SerializedName("imagePath")
    private String imagePath = "";

    public final String getCouponRefNo() {
        return this.couponRefNo;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setCouponRefNo(String couponRefNo) {
        this.couponRefNo = couponRefNo;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
