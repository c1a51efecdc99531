/*
 * Gson model of the member's own QR code, together with a name, a phone number and an address.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class MyQr {
    /**
     * The QR content stays as the server's string; nothing here encodes or validates it.
     */
    @SerializedName("qrCode")
    private String qrCode;

    @SerializedName("name")
    private String name;

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("address")
    private String address;

    public MyQr() {
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getAddress() {
        return this.address;
    }
}
