/*
 * Holds phoneNoOrEmail, a password and its confirmation in an immutable object for Gson, with no
 * setters, so every value is fixed once the constructor returns.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SetImportedCustomerPasswordRequest {
    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;
    @SerializedName("password")
    private final String password;
    @SerializedName("confirmPassword")
    private final String confirmPassword;

    /**
     * Each string is null-checked before assignment but is not otherwise validated: phoneNoOrEmail
     * is not parsed as either form, and password and confirmPassword may differ.
     */
    public SetImportedCustomerPasswordRequest(String phoneNoOrEmail, String password, String confirmPassword) {
        Intrinsics.checkNotNullParameter(phoneNoOrEmail, "phoneNoOrEmail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        this.phoneNoOrEmail = phoneNoOrEmail;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneNoOrEmail() {
        return this.phoneNoOrEmail;
    }
}
