/*
 * Models one login body that covers several login types: an email-or-phone value and password,
 * plus a loginType and separate facebookId and googleId fields. All five fields are mutable. The
 * mask constructor fills defaults for the last three arguments, so a caller can give only the
 * credentials and get a normal login with empty social ids.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EcommerceLoginRequest {
    @SerializedName("emailOrPhoneNo")
    private String emailOrPhoneNo;
    @SerializedName("password")
    private String password;
    /**
     * Gson writes an enum by its constant name unless the enum declares its own serialized names.
     */
    @SerializedName("loginType")
    private RegisterType loginType;
    @SerializedName("facebookId")
    private String facebookId;
    @SerializedName("googleId")
    private String googleId;

    public EcommerceLoginRequest(String emailOrPhoneNo, String password, RegisterType loginType, String facebookId, String googleId) {
        this.emailOrPhoneNo = emailOrPhoneNo;
        this.password = password;
        this.loginType = loginType;
        this.facebookId = facebookId;
        this.googleId = googleId;
    }

    public final String getEmailOrPhoneNo() {
        return this.emailOrPhoneNo;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getGoogleId() {
        return this.googleId;
    }

    public final RegisterType getLoginType() {
        return this.loginType;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setEmailOrPhoneNo(String emailOrPhoneNo) {
        this.emailOrPhoneNo = emailOrPhoneNo;
    }

    public final void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public final void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public final void setLoginType(RegisterType loginType) {
        this.loginType = loginType;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public EcommerceLoginRequest(String emailOrPhoneNo, String password, RegisterType loginType, String facebookId, String googleId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 are never tested, so emailOrPhoneNo and password always pass through; bit 4
        // sets loginType to RegisterType.NORMAL_REGISTER, bit 8 sets facebookId to an empty string
        // and bit 0x10 does the same for googleId. For example mask 0x18 keeps the given loginType
        // but sends both ids as empty strings, not null.
        this(emailOrPhoneNo, password, (mask & 4) != 0 ? RegisterType.NORMAL_REGISTER : loginType, (mask & 8) != 0 ? "" : facebookId, (mask & 0x10) != 0 ? "" : googleId);
    }


}
