package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable OTP body. phoneNo passes through checkNotNullParameter in both the constructor and the setter, while
 * otpType and sendingType are plain ints stored without a range check.
 */
public final class SendCustomerOTPRequest {
    @SerializedName("phoneNo")
    private String phoneNo;
    @SerializedName("otpType")
    private int otpType;
    @SerializedName("sendingType")
    private int sendingType;

    public SendCustomerOTPRequest(String phoneNo, int otpType, int sendingType) {
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        this.phoneNo = phoneNo;
        this.otpType = otpType;
        this.sendingType = sendingType;
    }

    public final int getOtpType() {
        return this.otpType;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final int getSendingType() {
        return this.sendingType;
    }

    public final void setOtpType(int otpType) {
        this.otpType = otpType;
    }

    public final void setPhoneNo(String phoneNo) {
        Intrinsics.checkNotNullParameter(phoneNo, "<set-?>");
        this.phoneNo = phoneNo;
    }

    public final void setSendingType(int sendingType) {
        this.sendingType = sendingType;
    }
}
