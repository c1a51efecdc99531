/*
 * Carries one immutable phone-number-or-email string under the phoneNoOrEmail JSON key, the same
 * shape as the imported-customer check request.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CustomerForgotPasswordRequest {
    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;

    public CustomerForgotPasswordRequest(String phoneNoOrEmail) {
        this.phoneNoOrEmail = phoneNoOrEmail;
    }

    public final String getPhoneNoOrEmail() {
        return this.phoneNoOrEmail;
    }
}
