/*
 * Maps the JSON strings "1" to "3" to three registration constants, each carrying the same number
 * as its type for code that needs an int.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum RegisterType {
    @SerializedName("1") NORMAL_REGISTER(1),
    @SerializedName("2") FACEBOOK_REGISTER(2),
    @SerializedName("3") GOOGLE_REGISTER(3);
    
    private final int type;

    RegisterType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
