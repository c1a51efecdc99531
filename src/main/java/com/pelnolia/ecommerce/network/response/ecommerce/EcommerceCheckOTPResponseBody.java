/*
 * Holds one token string from the code check; it is set once in the constructor and never changed.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class EcommerceCheckOTPResponseBody {
    @SerializedName("token")
    private final String token;

    public EcommerceCheckOTPResponseBody(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
