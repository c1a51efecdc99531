/*
 * Mutable register body filled field by field through setters and then serialized by Gson under
 * the keys shown. Every field is a String or a boxed number, so anything left unset stays null and
 * is dropped from the JSON instead of being sent as 0. Passport and the four nrc values are
 * separate keys, each sent only when set.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of ProOneApi.register: the member card checked in step one and the personal data the register
 * screen (RegisterStepFourFragment) fills in.
 */
public final class RegisterRequest {
    @SerializedName("memberCardNo")
    private String memberCardNo;

    @SerializedName("name")
    private String name;

    /**
     * password and confirmPassword are separate keys. Nothing in this class compares them; both go
     * out exactly as set.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("confirmPassword")
    private String confirmPassword;

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("email")
    private String email;

    /**
     * gender is free text; nothing here limits which values may be set.
     */
    @SerializedName("gender")
    private String gender;

    /**
     * dob is a String, so the date format is whatever the caller sets.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("address")
    private String address;

    @SerializedName("passport")
    private String passport;

    /**
     * nrcNo is its own key beside nrcName, nrcNumber and nrcType. Setting one does not fill or
     * clear the others.
     */
    @SerializedName("nrcNo")
    private String nrcNo;

    @SerializedName("nrcName")
    private String nrcName;

    @SerializedName("nrcNumber")
    private String nrcNumber;

    @SerializedName("nrcType")
    private String nrcType;

    /**
     * divisionId is a Long, while townshipId and occupationId are Integers. All three are written
     * as JSON numbers, and the boxed types let them stay null and unsent.
     */
    @SerializedName("divisionId")
    private Long divisionId;

    @SerializedName("townshipId")
    private Integer townshipId;

    @SerializedName("occupationId")
    private Integer occupationId;

    /**
     * Every field starts null, so a request sent right after construction carries no keys at all.
     */
    public RegisterRequest() {
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getPassport() {
        return this.passport;
    }

    public final String getNrcNo() {
        return this.nrcNo;
    }

    public final String getNrcName() {
        return this.nrcName;
    }

    public final String getNrcNumber() {
        return this.nrcNumber;
    }

    public final String getNrcType() {
        return this.nrcType;
    }

    public final Long getDivisionId() {
        return this.divisionId;
    }

    public final Integer getTownshipId() {
        return this.townshipId;
    }

    public final Integer getOccupationId() {
        return this.occupationId;
    }

    /**
     * memberCardNo is sent as is; no check of its format is made here.
     */
    public final void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setPassport(String passport) {
        this.passport = passport;
    }

    public final void setNrcNo(String nrcNo) {
        this.nrcNo = nrcNo;
    }

    public final void setNrcName(String nrcName) {
        this.nrcName = nrcName;
    }

    public final void setNrcNumber(String nrcNumber) {
        this.nrcNumber = nrcNumber;
    }

    public final void setNrcType(String nrcType) {
        this.nrcType = nrcType;
    }

    /**
     * Java callers must pass a long or Long here. An int argument does not box to Long, so a value
     * like 5 must be written 5L.
     */
    public final void setDivisionId(Long divisionId) {
        this.divisionId = divisionId;
    }

    /**
     * townshipId takes an Integer, so an int boxes directly. A long value must be narrowed first.
     */
    public final void setTownshipId(Integer townshipId) {
        this.townshipId = townshipId;
    }

    public final void setOccupationId(Integer occupationId) {
        this.occupationId = occupationId;
    }
}
