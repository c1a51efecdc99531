/*
 * Mutable login body of phone number, password and device type, filled through setters after the
 * empty constructor.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class LoginRequest {
    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("password")
    private String password;

    /**
     * deviceType is a primitive int, so if setDeviceType is never called the JSON still carries
     * deviceType 0.
     */
    @SerializedName("deviceType")
    private int deviceType;

    public LoginRequest() {
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
