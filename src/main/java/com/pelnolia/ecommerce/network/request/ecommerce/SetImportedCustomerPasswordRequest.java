package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import l.r.b.h_2;

/**
 * Immutable. One string carries either a phone number or an email, and nothing here checks which
 * it is or compares the two passwords.
 */
public final class SetImportedCustomerPasswordRequest {
    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;
    @SerializedName("password")
    private final String password;
    @SerializedName("confirmPassword")
    private final String confirmPassword;

    public SetImportedCustomerPasswordRequest(String phoneNoOrEmail, String password, String confirmPassword) {
        h_2.e(phoneNoOrEmail, "phoneNoOrEmail");
        h_2.e(password, "password");
        h_2.e(confirmPassword, "confirmPassword");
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
