/*
 * Pairs a coupon code with the purchase it should be checked against: a buy-now flag plus the item
 * id and quantity. Only the coupon code can change after construction.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CheckCouponRequest {

    @SerializedName("couponCode")
    private String couponCode;

    /**
     * Gson reads the field itself, not the isBuyNow() getter, and the annotation fixes the JSON
     * key as isBuyNow.
     */
    @SerializedName("isBuyNow")
    private final boolean isBuyNow;

    @SerializedName("itemId")
    private final long itemId;

    @SerializedName("qty")
    private final int qty;

    public CheckCouponRequest(String couponCode, boolean isBuyNow, long itemId, int qty) {
        this.couponCode = couponCode;
        this.isBuyNow = isBuyNow;
        this.itemId = itemId;
        this.qty = qty;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final int getQty() {
        return this.qty;
    }

    public final boolean isBuyNow() {
        return this.isBuyNow;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }


}
