/*
 * Gson model of a generated QR code string together with its validity interval.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * A generated QR code and how long it stays valid.
 */
public final class GenerateQR {
    @SerializedName("qrCode")
    private String qrCode;

    /**
     * Boxed Long that is null when the key is missing; its unit is whatever the server sends.
     */
    @SerializedName("expiryInterval")
    private Long expiryInterval;

    public GenerateQR() {
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final Long getExpiryInterval() {
        return this.expiryInterval;
    }
}
