/*
 * Mutable request body holding a password string. Until setPassword runs the field is null, and
 * Gson omits it from the JSON.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class CheckPasswordRequest {
    @SerializedName("password")
    private String password;

    public CheckPasswordRequest() {
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
