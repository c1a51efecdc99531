/*
 * Request body for the coupon history between fromDate and toDate, with every value fixed at
 * construction.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request; the signature is taken over a JSON object with the other four keys.
 */
public final class CouponHistoryRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    /**
     * Both dates are plain strings; nothing here checks their format or that fromDate comes before
     * toDate.
     */
    @SerializedName("fromDate")
    private final String fromDate;

    @SerializedName("toDate")
    private final String toDate;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * All five arguments are strings in field order, so swapping fromDate and toDate still
     * compiles. The four unsigned values must match the values the signature was computed over.
     */
    public CouponHistoryRequest(String memberCardNo, String fromDate, String toDate, String timestamp, String signature) {
        this.memberCardNo = memberCardNo;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
