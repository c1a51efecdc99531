/*
 * Asks for one member's points expiring around the given date. All values are final, so signing
 * means building a second instance with the same three strings plus the signature.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request: built once without the signature (Gson leaves the null out of the JSON
 * that is hashed), then again with it.
 */
public final class NearlyExpirePointRequest {
    @SerializedName("memberCardNo")
    private final String memberCardNo;

    @SerializedName("date")
    private final String date;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    public NearlyExpirePointRequest(String memberCardNo, String date, String timestamp) {
        // Delegates with a null signature. The result is the unsigned form, whose JSON has only
        // memberCardNo, date and timestamp.
        this(memberCardNo, date, timestamp, null);
    }

    public NearlyExpirePointRequest(String memberCardNo, String date, String timestamp, String signature) {
        // memberCardNo, date and timestamp must equal those of the unsigned instance that was
        // hashed, or the signature no longer covers what is sent.
        this.memberCardNo = memberCardNo;
        this.date = date;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
