/*
 * Serializable nationality option: a numeric code and its description. The @SerializedName keys
 * serve JSON, and the constructor builds entries in code.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class NationalityType implements Serializable {
    @SerializedName("nationalityCode")
    private Integer nationalityCode;

    @SerializedName("nationalityDesc")
    private String nationalityDesc;

    /**
     * Stores both values as given and accepts null for either.
     */
    public NationalityType(Integer nationalityCode, String nationalityDesc) {
        this.nationalityCode = nationalityCode;
        this.nationalityDesc = nationalityDesc;
    }

    public final Integer getNationalityCode() {
        return this.nationalityCode;
    }

    public final String getNationalityDesc() {
        return this.nationalityDesc;
    }
}
