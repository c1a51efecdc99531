/*
 * Immutable OTP request giving the delivery channel, the member and phone, and what the code is
 * for, all fixed at construction.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * sendingType: 1 by email, 2 by SMS; otpType: 1 login, 2 register, 3 forgot password.
 */
public final class SendOTPRequest {
    /**
     * Both codes are primitive ints, so they are always sent, and no range check is made. For
     * example, sendingType 2 with otpType 3 asks for a forgot-password code by SMS.
     */
    @SerializedName("sendingType")
    private final int sendingType;

    @SerializedName("memberId")
    private final String memberId;

    @SerializedName("phoneNo")
    private final String phoneNo;

    @SerializedName("otpType")
    private final int otpType;

    public SendOTPRequest(int sendingType, String memberId, String phoneNo, int otpType) {
        this.sendingType = sendingType;
        this.memberId = memberId;
        this.phoneNo = phoneNo;
        this.otpType = otpType;
    }

    public final int getSendingType() {
        return this.sendingType;
    }

    public final String getMemberId() {
        return this.memberId;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final int getOtpType() {
        return this.otpType;
    }
}
