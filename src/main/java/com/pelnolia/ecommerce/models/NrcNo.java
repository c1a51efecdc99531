/*
 * Serializable Gson model pairing an nrcNo string with its boxed Integer id, which is null when
 * the key is missing.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class NrcNo implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("nrcNo")
    private String nrcNo;

    public NrcNo() {
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getNrcNo() {
        return this.nrcNo;
    }
}
