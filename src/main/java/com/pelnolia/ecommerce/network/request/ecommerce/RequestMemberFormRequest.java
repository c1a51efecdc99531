/*
 * Gathers member form values tied to one order, such as dob, nationality, several nrc parts,
 * passport, gender and occupationId, which Gson maps to the JSON keys named on each field. The
 * main constructor checks six strings and assigns all eleven fields. The default-argument
 * constructor only replaces some arguments with "" or 0 before calling it. The int and long fields
 * can be changed through their setters with no range check.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable form body. Every String field is checked by checkNotNullParameter both in the constructor and in its
 * setter, so the same rule holds after construction and after any later change.
 */
public final class RequestMemberFormRequest {
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("dob")
    private String dob;
    /**
     * nationality, nrcType, gender and occupationId are plain ints whose codes are not checked
     * here, so any int is stored.
     */
    @SerializedName("nationality")
    private int nationality;
    /**
     * nrcFull is kept next to nrcNo, nrcName, nrcType and nrcNumber, and no code here keeps it
     * consistent with them, because each one is set on its own.
     */
    @SerializedName("nrcFull")
    private String nrcFull;
    @SerializedName("nrcNo")
    private String nrcNo;
    @SerializedName("nrcName")
    private String nrcName;
    @SerializedName("nrcType")
    private int nrcType;
    @SerializedName("nrcNumber")
    private String nrcNumber;
    @SerializedName("passport")
    private String passport;
    @SerializedName("gender")
    private int gender;
    @SerializedName("occupationId")
    private int occupationId;

    /**
     * The six checks run before any assignment, so a null string throws from the constructor and
     * no instance is produced.
     */
    public RequestMemberFormRequest(long orderId, String dob, int nationality, String nrcFull, String nrcNo, String nrcName, int nrcType, String nrcNumber, String passport, int gender, int occupationId) {
        Intrinsics.checkNotNullParameter(dob, "dob");
        Intrinsics.checkNotNullParameter(nrcFull, "nrcFull");
        Intrinsics.checkNotNullParameter(nrcNo, "nrcNo");
        Intrinsics.checkNotNullParameter(nrcName, "nrcName");
        Intrinsics.checkNotNullParameter(nrcNumber, "nrcNumber");
        Intrinsics.checkNotNullParameter(passport, "passport");
        this.orderId = orderId;
        this.dob = dob;
        this.nationality = nationality;
        this.nrcFull = nrcFull;
        this.nrcNo = nrcNo;
        this.nrcName = nrcName;
        this.nrcType = nrcType;
        this.nrcNumber = nrcNumber;
        this.passport = passport;
        this.gender = gender;
        this.occupationId = occupationId;
    }

    public final String getDob() {
        return this.dob;
    }

    public final int getGender() {
        return this.gender;
    }

    public final int getNationality() {
        return this.nationality;
    }

    public final String getNrcFull() {
        return this.nrcFull;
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

    public final int getNrcType() {
        return this.nrcType;
    }

    public final int getOccupationId() {
        return this.occupationId;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final String getPassport() {
        return this.passport;
    }

    /**
     * "<set-?>" is the name the null-check exception reports for a setter argument.
     */
    public final void setDob(String dob) {
        Intrinsics.checkNotNullParameter(dob, "<set-?>");
        this.dob = dob;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public final void setNrcFull(String nrcFull) {
        Intrinsics.checkNotNullParameter(nrcFull, "<set-?>");
        this.nrcFull = nrcFull;
    }

    public final void setNrcName(String nrcName) {
        Intrinsics.checkNotNullParameter(nrcName, "<set-?>");
        this.nrcName = nrcName;
    }

    public final void setNrcNo(String nrcNo) {
        Intrinsics.checkNotNullParameter(nrcNo, "<set-?>");
        this.nrcNo = nrcNo;
    }

    public final void setNrcNumber(String nrcNumber) {
        Intrinsics.checkNotNullParameter(nrcNumber, "<set-?>");
        this.nrcNumber = nrcNumber;
    }

    public final void setNrcType(int nrcType) {
        this.nrcType = nrcType;
    }

    public final void setOccupationId(int occupationId) {
        this.occupationId = occupationId;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final void setPassport(String passport) {
        Intrinsics.checkNotNullParameter(passport, "<set-?>");
        this.passport = passport;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public RequestMemberFormRequest(long orderId, String dob, int nationality, String nrcFull, String nrcNo, String nrcName, int nrcType, String nrcNumber, String passport, int gender, int occupationId, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 8 through 1024 cover parameters three to ten counted from 0, nrcFull through
        // occupationId, and they turn strings into "" and ints into 0. Bits 1, 2 and 4 are never
        // tested, so orderId, dob and nationality always come from the caller, and dob still has
        // to be non-null. For example, mask 440 (8 + 16 + 32 + 128 + 256) blanks the four nrc
        // strings and passport but keeps nrcType, gender and occupationId.
        this(orderId, dob, nationality, (defaultsMask & 8) != 0 ? "" : nrcFull, (defaultsMask & 16) != 0 ? "" : nrcNo, (defaultsMask & 32) != 0 ? "" : nrcName, (defaultsMask & 64) != 0 ? 0 : nrcType, (defaultsMask & 128) != 0 ? "" : nrcNumber, (defaultsMask & 256) != 0 ? "" : passport, (defaultsMask & 512) != 0 ? 0 : gender, (defaultsMask & 1024) != 0 ? 0 : occupationId);
    }
}
