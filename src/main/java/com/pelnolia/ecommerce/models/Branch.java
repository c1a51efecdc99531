/*
 * Filled only by Gson from a JSON object whose keys match the SerializedName values. With private
 * fields and no setters, it is read through its getters alone, and any key missing from the JSON
 * leaves its field null.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * One branch of the loyalty branch list, with its name and address in each language and its map position.
 */
public final class Branch {
    @SerializedName("branchName")
    private String branchName;

    @SerializedName("branchNameUnicode")
    private String branchNameUnicode;

    @SerializedName("branchNameZawgyi")
    private String branchNameZawgyi;

    @SerializedName("address")
    private String address;

    @SerializedName("addressUnicode")
    private String addressUnicode;

    @SerializedName("addressZawgyi")
    private String addressZawgyi;

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("openingHour")
    private String openingHour;

    @SerializedName("imagePath")
    private String imagePath;

    /**
     * Boxed, so a missing position stays null rather than 0.0; a branch without coordinates
     * returns null from both getters, and callers must check before unboxing.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * A public no-argument constructor that Gson can use to create the object before filling its
     * fields.
     */
    public Branch() {
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getBranchNameUnicode() {
        return this.branchNameUnicode;
    }

    public final String getBranchNameZawgyi() {
        return this.branchNameZawgyi;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAddressUnicode() {
        return this.addressUnicode;
    }

    public final String getAddressZawgyi() {
        return this.addressZawgyi;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getOpeningHour() {
        return this.openingHour;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }
}
