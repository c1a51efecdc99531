/*
 * Serializable Gson model holding one hotline phone number as the server's string.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class HotLineNumber implements Serializable {
    @SerializedName("phoneNo")
    private String phoneNo;

    public HotLineNumber() {
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }
}
