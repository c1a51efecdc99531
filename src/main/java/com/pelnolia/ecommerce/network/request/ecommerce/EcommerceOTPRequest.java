/*
 * Immutable body asking for an OTP: an integer OTP type code and the phone number or email to use,
 * under otpType and phoneNoOrEmail.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class EcommerceOTPRequest {

    @SerializedName("otpType")
    private final int otpType;

    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;

    /**
     * The type code is stored unchecked.
     */
    public EcommerceOTPRequest(int otpType, String phoneNoOrEmail) {
        this.otpType = otpType;
        this.phoneNoOrEmail = phoneNoOrEmail;
    }

    public final int getOtpType() {
        return this.otpType;
    }

    public final String getPhoneNoOrEmail() {
        return this.phoneNoOrEmail;
    }
}
