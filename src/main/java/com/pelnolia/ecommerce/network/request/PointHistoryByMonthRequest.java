/*
 * Carries only a card number and a timestamp, with no month value of its own. The signed request
 * is a second, final instance that repeats both strings and adds the signature.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request: built once without the signature (Gson leaves the null out of the JSON
 * that is hashed), then again with it.
 */
public final class PointHistoryByMonthRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    public PointHistoryByMonthRequest(String memberCardNo, String timestamp) {
        // Passes null for the signature, giving the unsigned form whose JSON has memberCardNo and
        // timestamp alone.
        this(memberCardNo, timestamp, null);
    }

    public PointHistoryByMonthRequest(String memberCardNo, String timestamp, String signature) {
        // Both strings must equal the unsigned instance's values, or the signature no longer
        // matches the JSON that is sent.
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
