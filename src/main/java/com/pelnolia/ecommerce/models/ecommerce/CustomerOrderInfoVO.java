/*
 * Carries a customer's order details (birth date, gender, occupation, nationality, passport and
 * the nrc fields) both as a Gson JSON mapping and as an Android Parcelable, so it can be passed
 * between components. writeToParcel and Creator.createFromParcel must handle the twelve fields in
 * the same order and with the same types, because a Parcel stores values by position with no keys.
 * The no-argument constructor passes zeros and empty strings to the full constructor, so a new
 * object has no null strings.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CustomerOrderInfoVO implements Parcelable {
    /**
     * Android finds the Creator through this static field by name, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<CustomerOrderInfoVO> CREATOR = new CustomerOrderInfoVO.Creator();
    @SerializedName("dob")
    private String dob;
    @SerializedName("gender")
    private int gender;
    @SerializedName("nationality")
    private int nationality;
    @SerializedName("nrcFull")
    private String nrcFull;
    @SerializedName("nrcName")
    private String nrcName;
    @SerializedName("nrcNameId")
    private int nrcNameId;
    @SerializedName("nrcNo")
    private String nrcNo;
    @SerializedName("nrcNoId")
    private int nrcNoId;
    @SerializedName("nrcNumber")
    private String nrcNumber;
    @SerializedName("nrcType")
    private int nrcType;
    @SerializedName("occupationId")
    private int occupationId;
    @SerializedName("passport")
    private String passport;

    /**
     * The parameter order is the parcel order, not the declaration order: dob, nrcFull, gender,
     * occupationId, nrcNoId, nrcNo, nrcNameId, nrcName, nrcType, nrcNumber, nationality, passport.
     * createFromParcel depends on it because it passes its reads straight in as arguments.
     */
    public CustomerOrderInfoVO(String dob, String nrcFull, int gender, int occupationId, int nrcNoId, String nrcNo, int nrcNameId, String nrcName, int nrcType, String nrcNumber, int nationality, String passport) {
        super();
        this.dob = dob;
        this.nrcFull = nrcFull;
        this.gender = gender;
        this.occupationId = occupationId;
        this.nrcNoId = nrcNoId;
        this.nrcNo = nrcNo;
        this.nrcNameId = nrcNameId;
        this.nrcName = nrcName;
        this.nrcType = nrcType;
        this.nrcNumber = nrcNumber;
        this.nationality = nationality;
        this.passport = passport;
    }

    public CustomerOrderInfoVO() {
        this("", "", 0, 0, 0, "", 0, "", 0, "", 0, "");
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    public int describeContents() {
        return 0;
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

    public final int getNrcNameId() {
        return this.nrcNameId;
    }

    public final String getNrcNo() {
        return this.nrcNo;
    }

    public final int getNrcNoId() {
        return this.nrcNoId;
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

    public final String getPassport() {
        return this.passport;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public final void setNrcFull(String nrcFull) {
        this.nrcFull = nrcFull;
    }

    public final void setNrcName(String nrcName) {
        this.nrcName = nrcName;
    }

    public final void setNrcNameId(int nrcNameId) {
        this.nrcNameId = nrcNameId;
    }

    public final void setNrcNo(String nrcNo) {
        this.nrcNo = nrcNo;
    }

    public final void setNrcNoId(int nrcNoId) {
        this.nrcNoId = nrcNoId;
    }

    public final void setNrcNumber(String nrcNumber) {
        this.nrcNumber = nrcNumber;
    }

    public final void setNrcType(int nrcType) {
        this.nrcType = nrcType;
    }

    public final void setOccupationId(int occupationId) {
        this.occupationId = occupationId;
    }

    public final void setPassport(String passport) {
        this.passport = passport;
    }

    /**
     * For a default instance the parcel holds "", "", 0, 0, 0, "", 0, "", 0, "", 0, "". If one
     * write is added, moved or retyped without the matching read, every later read gets the wrong
     * value. writeString accepts null and readString returns it as null, so null strings survive
     * the round trip.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.dob);
        out.writeString(this.nrcFull);
        out.writeInt(this.gender);
        out.writeInt(this.occupationId);
        out.writeInt(this.nrcNoId);
        out.writeString(this.nrcNo);
        out.writeInt(this.nrcNameId);
        out.writeString(this.nrcName);
        out.writeInt(this.nrcType);
        out.writeString(this.nrcNumber);
        out.writeInt(this.nationality);
        out.writeString(this.passport);
    }

    public static final class Creator implements android.os.Parcelable.Creator<CustomerOrderInfoVO> {
        public CustomerOrderInfoVO createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run in exactly the written
            // order, and that order must match writeToParcel one for one.
            return new CustomerOrderInfoVO(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        public CustomerOrderInfoVO[] newArray(int size) {
            return new CustomerOrderInfoVO[size];
        }
    }
}
