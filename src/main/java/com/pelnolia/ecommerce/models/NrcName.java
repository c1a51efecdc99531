/*
 * Serializable Gson model wrapping a single nrcName string from the server.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class NrcName implements Serializable {
    @SerializedName("nrcName")
    private String nrcName;

    public NrcName() {
    }

    public final String getNrcName() {
        return this.nrcName;
    }
}
