/*
 * Immutable payload for submitting a one-time code: the code, an integer type, the phone number or
 * email it was sent to, and a customer id, each serialized under its own JSON key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EcommerceCheckOTPRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("otpCode")
    private final String otpCode;
    @SerializedName("otpType")
    private final int otpType;
    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;

    /**
     * Arguments are stored as given and nothing checks the code or the type; the parameter order
     * differs from the field order.
     */
    public EcommerceCheckOTPRequest(String otpCode, int otpType, String phoneNoOrEmail, long customerId) {
        this.otpCode = otpCode;
        this.otpType = otpType;
        this.phoneNoOrEmail = phoneNoOrEmail;
        this.customerId = customerId;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getOtpCode() {
        return this.otpCode;
    }

    public final int getOtpType() {
        return this.otpType;
    }

    public final String getPhoneNoOrEmail() {
        return this.phoneNoOrEmail;
    }

    // Uses the default value for each argument whose bit is set in mask
    public EcommerceCheckOTPRequest(String otpCode, int otpType, String phoneNoOrEmail, long customerId, int mask, DefaultConstructorMarker marker) {
        // Only bit 8, which belongs to the fourth parameter, is read. Mask 8 sends customerId 0,
        // and the code, type and target pass through unchanged.
        this(otpCode, otpType, phoneNoOrEmail, (mask & 8) != 0 ? 0 : customerId);
    }
}
