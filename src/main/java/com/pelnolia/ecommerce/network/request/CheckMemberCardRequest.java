/*
 * Request body for a member card check, carrying the member id, a timestamp string and an optional
 * signature, none of which can change once built.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request: built once without the signature (Gson leaves the null out of the JSON
 * that is hashed), then again with it.
 */
public final class CheckMemberCardRequest {
    @SerializedName("memberId")
    private final String memberId;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * Unsigned form; serializing it gives the JSON over which the signature is taken.
     */
    public CheckMemberCardRequest(String memberId, String timestamp) {
        this(memberId, timestamp, null);
    }

    /**
     * Pass the memberId and timestamp unchanged from the unsigned instance, or the signature no
     * longer matches the body that is sent.
     */
    public CheckMemberCardRequest(String memberId, String timestamp, String signature) {
        this.memberId = memberId;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getMemberId() {
        return this.memberId;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
