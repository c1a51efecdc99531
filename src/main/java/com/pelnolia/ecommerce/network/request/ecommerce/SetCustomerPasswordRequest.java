/*
 * Holds a customer id, a password, its confirmation and a token in an immutable object for Gson,
 * all set once by the constructor.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SetCustomerPasswordRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("password")
    private final String password;
    @SerializedName("confirmPassword")
    private final String confirmPassword;
    @SerializedName("token")
    private final String token;

    /**
     * All three strings are checked for null before any field is set. password and confirmPassword
     * are not compared with each other here, so a mismatch is stored as given, and customerId
     * takes any long.
     */
    public SetCustomerPasswordRequest(long customerId, String password, String confirmPassword, String token) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(token, "token");
        this.customerId = customerId;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.token = token;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getToken() {
        return this.token;
    }
}
