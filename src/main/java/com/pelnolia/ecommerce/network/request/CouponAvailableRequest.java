/*
 * Request body for the list of available coupons, built in one step from the card number, the
 * timestamp and an already computed signature.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request.
 */
public final class CouponAvailableRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * Unlike the gift card and member card requests, this one has no unsigned constructor. The
     * caller must compute the signature from the same card number and timestamp before building
     * it.
     */
    public CouponAvailableRequest(String memberCardNo, String timestamp, String signature) {
        this.memberCardNo = memberCardNo;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
