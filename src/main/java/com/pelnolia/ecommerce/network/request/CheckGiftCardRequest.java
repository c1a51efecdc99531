/*
 * Request body for a gift card check, holding the card number, a timestamp string and a signature,
 * none of which can change once built.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Signed GBH request: built once without the signature (Gson leaves the null out of the JSON
 * that is hashed), then again with it.
 */
public final class CheckGiftCardRequest {
    @SerializedName("giftCardNo")
    private final String giftCardNo;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("signature")
    private final String signature;

    /**
     * Delegates with a null signature, so this instance's JSON is the unsigned form that the
     * signature is computed over.
     */
    public CheckGiftCardRequest(String giftCardNo, String timestamp) {
        this(giftCardNo, timestamp, null);
    }

    /**
     * The card number and timestamp must equal those of the unsigned instance, or the signature
     * covers a body other than the one sent.
     */
    public CheckGiftCardRequest(String giftCardNo, String timestamp, String signature) {
        this.giftCardNo = giftCardNo;
        this.timestamp = timestamp;
        this.signature = signature;
    }

    public final String getGiftCardNo() {
        return this.giftCardNo;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSignature() {
        return this.signature;
    }
}
