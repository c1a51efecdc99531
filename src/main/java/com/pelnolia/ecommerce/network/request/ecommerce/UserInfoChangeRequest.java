/*
 * Mutable request body for changing a member's profile and identity data, serialized by Gson under
 * the annotated keys. Every field is a nullable reference, no constructor or setter checks for
 * null, and all three constructors end in the fifteen-argument one. The no-argument constructor
 * goes through the mask constructor, which puts empty strings into the text fields and null into
 * the Integer ones. A fresh request therefore has no null text field until a caller sets one.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserInfoChangeRequest {
    @SerializedName("dob")
    private String dob;
    @SerializedName("fullNrc")
    private String fullNrc;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("memberId")
    private Integer memberId;
    @SerializedName("name")
    private String name;
    @SerializedName("nationality")
    private Integer nationality;
    @SerializedName("nrcBackImage")
    private String nrcBackImage;
    @SerializedName("nrcFrontImage")
    private String nrcFrontImage;
    @SerializedName("nrcName")
    private String nrcName;
    @SerializedName("nrcNo")
    private String nrcNo;
    @SerializedName("nrcNumber")
    private String nrcNumber;
    @SerializedName("nrcType")
    private Integer nrcType;
    @SerializedName("passport")
    private String passport;
    @SerializedName("phoneNo")
    private String phoneNo;
    @SerializedName("profileImage")
    private String profileImage;

    public UserInfoChangeRequest() {
        // Mask 32767 has its fifteen low bits all set, one per parameter from 1 for memberId up to
        // 16384 for profileImage, so every null passed here is replaced. memberId, nationality,
        // nrcType and gender stay null, while the eleven String fields become empty strings.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    /**
     * Each argument is assigned unchanged, nulls included, so a caller using this constructor
     * directly gets none of the empty-string defaults that the mask constructor supplies.
     */
    public UserInfoChangeRequest(Integer memberId, String phoneNo, String name, Integer nationality, String nrcNo, String nrcName, Integer nrcType, String nrcNumber, String fullNrc, String passport, String dob, Integer gender, String nrcFrontImage, String nrcBackImage, String profileImage) {
        this.memberId = memberId;
        this.phoneNo = phoneNo;
        this.name = name;
        this.nationality = nationality;
        this.nrcNo = nrcNo;
        this.nrcName = nrcName;
        this.nrcType = nrcType;
        this.nrcNumber = nrcNumber;
        this.fullNrc = fullNrc;
        this.passport = passport;
        this.dob = dob;
        this.gender = gender;
        this.nrcFrontImage = nrcFrontImage;
        this.nrcBackImage = nrcBackImage;
        this.profileImage = profileImage;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getFullNrc() {
        return this.fullNrc;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final Integer getMemberId() {
        return this.memberId;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNationality() {
        return this.nationality;
    }

    public final String getNrcBackImage() {
        return this.nrcBackImage;
    }

    public final String getNrcFrontImage() {
        return this.nrcFrontImage;
    }

    public final String getNrcName() {
        return this.nrcName;
    }

    public final String getNrcNo() {
        return this.nrcNo;
    }

    public final String getNrcNumber() {
        return this.nrcNumber;
    }

    public final Integer getNrcType() {
        return this.nrcType;
    }

    public final String getPassport() {
        return this.passport;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    /**
     * These setters accept null, so they can undo the empty-string defaults that the no-argument
     * constructor gave a text field.
     */
    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setFullNrc(String fullNrc) {
        this.fullNrc = fullNrc;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNationality(Integer nationality) {
        this.nationality = nationality;
    }

    public final void setNrcBackImage(String nrcBackImage) {
        this.nrcBackImage = nrcBackImage;
    }

    public final void setNrcFrontImage(String nrcFrontImage) {
        this.nrcFrontImage = nrcFrontImage;
    }

    public final void setNrcName(String nrcName) {
        this.nrcName = nrcName;
    }

    public final void setNrcNo(String nrcNo) {
        this.nrcNo = nrcNo;
    }

    public final void setNrcNumber(String nrcNumber) {
        this.nrcNumber = nrcNumber;
    }

    /**
     * nrcType, like the other Integer fields, defaults to null rather than zero, so an unset value
     * stays distinct from 0.
     */
    public final void setNrcType(Integer nrcType) {
        this.nrcType = nrcType;
    }

    public final void setPassport(String passport) {
        this.passport = passport;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public UserInfoChangeRequest(Integer memberId, String phoneNo, String name, Integer nationality, String nrcNo, String nrcName, Integer nrcType, String nrcNumber, String fullNrc, String passport, String dob, Integer gender, String nrcFrontImage, String nrcBackImage, String profileImage, int mask, DefaultConstructorMarker marker) {
        // Bit 2^n in mask matches the n-th parameter counting from zero, so bit 1 is memberId and
        // bit 16384 is profileImage. For example, mask 6 sets bits 2 and 4, which replaces phoneNo
        // and name with empty strings while every other argument passes through. The last test is
        // written as == 0 with its branches swapped, which picks the same value the other tests
        // would.
        this((mask & 1) != 0 ? null : memberId, (mask & 2) != 0 ? "" : phoneNo, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? null : nationality, (mask & 16) != 0 ? "" : nrcNo, (mask & 32) != 0 ? "" : nrcName, (mask & 64) != 0 ? null : nrcType, (mask & 128) != 0 ? "" : nrcNumber, (mask & 256) != 0 ? "" : fullNrc, (mask & 512) != 0 ? "" : passport, (mask & 1024) != 0 ? "" : dob, (mask & 2048) != 0 ? null : gender, (mask & 4096) != 0 ? "" : nrcFrontImage, (mask & 8192) != 0 ? "" : nrcBackImage, (mask & 16384) == 0 ? profileImage : "");
    }
}
