/*
 * Request body asking for the member's coupons of one status, built in one step once the signature
 * is known.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request; the signature is taken over memberCardNo, status and timestamp.
 */
public final class CouponGetByStatusRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    /**
     * A free string; no set of values is checked here.
     */
    @SerializedName("status")
    private final String status;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * Arguments follow field order. memberCardNo, status and timestamp must equal the values the
     * signature was taken over, or the server receives a body that does not match it.
     */
    public CouponGetByStatusRequest(String memberCardNo, String status, String timestamp, String signature) {
        this.memberCardNo = memberCardNo;
        this.status = status;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
