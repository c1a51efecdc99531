/*
 * Immutable body of four strings, all fixed by the one constructor. Nothing can change after
 * construction, so the signature must already be computed over the other three values when the
 * object is built.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request; the signature is taken over memberCardNo, couponBarcode and timestamp.
 */
public final class GetUpdateCouponRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    @SerializedName("couponBarcode")
    private final String couponBarcode;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * There is no signature-less constructor here. Passing null for signature gives JSON without
     * that key, because Gson omits null fields.
     */
    public GetUpdateCouponRequest(String memberCardNo, String couponBarcode, String timestamp, String signature) {
        this.memberCardNo = memberCardNo;
        this.couponBarcode = couponBarcode;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getCouponBarcode() {
        return this.couponBarcode;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
