/*
 * All three fields come straight from their own keys, and couponAmountText is not formatted from
 * couponAmount here. The Long serves for arithmetic and the text for display.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * An accepted coupon: its code and the amount it takes off, as a number and as display text.
 */
public final class CheckCouponResponseBody {
    @SerializedName("couponCode")
    private String couponCode;

    /**
     * Boxed Long, null rather than zero when the key is missing.
     */
    @SerializedName("couponAmount")
    private Long couponAmount;

    @SerializedName("couponAmountText")
    private String couponAmountText;

    public CheckCouponResponseBody() {
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final Long getCouponAmount() {
        return this.couponAmount;
    }

    public final String getCouponAmountText() {
        return this.couponAmountText;
    }
}
