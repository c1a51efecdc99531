/*
 * Serializable Gson model pairing a boxed nrcTypeCode with its nrcTypeDesc text; either one is
 * null when its key is missing.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class NrcType implements Serializable {
    @SerializedName("nrcTypeCode")
    private Integer nrcTypeCode;

    @SerializedName("nrcTypeDesc")
    private String nrcTypeDesc;

    public NrcType() {
    }

    public final Integer getNrcTypeCode() {
        return this.nrcTypeCode;
    }

    public final String getNrcTypeDesc() {
        return this.nrcTypeDesc;
    }
}
