/*
 * Carries an OTP code and the customer id it belongs to as a JSON body; both fields have setters,
 * so one instance can be refilled before another send.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CheckCustomerOTPRequest {

    /**
     * Kept as a String, so leading zeros in the code survive.
     */
    @SerializedName("otpCode")
    private String otpCode;

    @SerializedName("customerId")
    private long customerId;

    public CheckCustomerOTPRequest(String otpCode, long customerId) {
        this.otpCode = otpCode;
        this.customerId = customerId;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getOtpCode() {
        return this.otpCode;
    }

    public final void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public final void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
