/*
 * Mutable request body for registration details, serialized by Gson under the annotated keys, with
 * a RegisterType enum among its fields. The main constructor and every String or RegisterType
 * setter reject null, so once built no reference field can hold null. The mask constructor fills
 * defaults only for the last four parameters before it delegates, so the first eight must still be
 * supplied, and the non-primitive ones among them must be non-null.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateRegisterRequest {
    @SerializedName("address")
    private String address;
    @SerializedName("confirmPassword")
    private String confirmPassword;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("ecDivisionId")
    private long ecDivisionId;
    @SerializedName("ecTownshipId")
    private long ecTownshipId;
    @SerializedName("email")
    private String email;
    @SerializedName("facebookId")
    private String facebookId;
    @SerializedName("googleId")
    private String googleId;
    @SerializedName("name")
    private String name;
    @SerializedName("password")
    private String password;
    @SerializedName("phoneNo")
    private String phoneNo;
    @SerializedName("registerType")
    private RegisterType registerType;

    /**
     * Nine null checks run before any assignment, so a null argument aborts construction before
     * any field is set. The two ids and deviceType are primitives and need no check. password and
     * confirmPassword are stored separately and are never compared here.
     */
    public ValidateRegisterRequest(String name, String phoneNo, String email, String address, long ecDivisionId, long ecTownshipId, String password, String confirmPassword, int deviceType, RegisterType registerType, String facebookId, String googleId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(registerType, "registerType");
        Intrinsics.checkNotNullParameter(facebookId, "facebookId");
        Intrinsics.checkNotNullParameter(googleId, "googleId");
        this.name = name;
        this.phoneNo = phoneNo;
        this.email = email;
        this.address = address;
        this.ecDivisionId = ecDivisionId;
        this.ecTownshipId = ecTownshipId;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.deviceType = deviceType;
        this.registerType = registerType;
        this.facebookId = facebookId;
        this.googleId = googleId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final long getEcDivisionId() {
        return this.ecDivisionId;
    }

    public final long getEcTownshipId() {
        return this.ecTownshipId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getGoogleId() {
        return this.googleId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final RegisterType getRegisterType() {
        return this.registerType;
    }

    public final void setAddress(String address) {
        // A null argument fails here with the literal name <set-?> in the message rather than the
        // field name, and the same holds for every checked setter below.
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setConfirmPassword(String confirmPassword) {
        Intrinsics.checkNotNullParameter(confirmPassword, "<set-?>");
        this.confirmPassword = confirmPassword;
    }

    /**
     * deviceType and both ids are primitives, so these setters take any value, including zero or
     * negative ids.
     */
    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public final void setEcDivisionId(long ecDivisionId) {
        this.ecDivisionId = ecDivisionId;
    }

    public final void setEcTownshipId(long ecTownshipId) {
        this.ecTownshipId = ecTownshipId;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setFacebookId(String facebookId) {
        Intrinsics.checkNotNullParameter(facebookId, "<set-?>");
        this.facebookId = facebookId;
    }

    public final void setGoogleId(String googleId) {
        Intrinsics.checkNotNullParameter(googleId, "<set-?>");
        this.googleId = googleId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPhoneNo(String phoneNo) {
        Intrinsics.checkNotNullParameter(phoneNo, "<set-?>");
        this.phoneNo = phoneNo;
    }

    /**
     * Changing registerType leaves facebookId and googleId as they were; nothing here links the
     * enum to which id is filled.
     */
    public final void setRegisterType(RegisterType registerType) {
        Intrinsics.checkNotNullParameter(registerType, "<set-?>");
        this.registerType = registerType;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ValidateRegisterRequest(String name, String phoneNo, String email, String address, long ecDivisionId, long ecTownshipId, String password, String confirmPassword, int deviceType, RegisterType registerType, String facebookId, String googleId, int mask, DefaultConstructorMarker marker) {
        // Bit 256 stands for the ninth parameter, deviceType, and bits 512, 1024 and 2048 stand
        // for registerType, facebookId and googleId; lower bits, if set, change nothing. For
        // example, mask 3840 sets all four bits, giving deviceType 1, RegisterType.NORMAL_REGISTER
        // and two empty id strings, so the delegated null checks pass even when null ids were
        // passed in. A null name or password still fails, since no default exists for it.
        this(name, phoneNo, email, address, ecDivisionId, ecTownshipId, password, confirmPassword, (mask & 256) != 0 ? 1 : deviceType, (mask & 512) != 0 ? RegisterType.NORMAL_REGISTER : registerType, (mask & 1024) != 0 ? "" : facebookId, (mask & 2048) != 0 ? "" : googleId);
    }
}
