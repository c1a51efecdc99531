/*
 * Immutable set-password body; both values are fixed by the constructor.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * New password and the token the OTP check gave back.
 */
public final class SetPasswordRequest {
    @SerializedName("password")
    private final String password;

    @SerializedName("token")
    private final String token;

    /**
     * Build this only once the OTP check has returned its token. Gson omits a null token from the
     * JSON.
     */
    public SetPasswordRequest(String password, String token) {
        this.password = password;
        this.token = token;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getToken() {
        return this.token;
    }
}
