/*
 * Mutable delivery-address body filled through setters after the empty constructor. All fields
 * except id are Strings or boxed numbers, so any left null are dropped from the JSON. The same
 * object serves both the create and the update case, depending only on id.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * Saves a new delivery address (id 0) or updates the one with this id.
 */
public final class SaveUpdateAddressRequest {
    /**
     * id is a primitive long, so a request whose setId was never called sends 0 and creates a new
     * address. Setting an existing id, such as 42, makes the same call update that address.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("floor")
    private String floor;

    @SerializedName("note")
    private String note;

    /**
     * latitude and longitude are boxed Doubles. Left unset they are omitted, while a set 0.0 is
     * sent as a real coordinate.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * Division and township go out under ecDivisionId and ecTownshipId, the same keys the shop
     * sign-up body uses.
     */
    @SerializedName("ecDivisionId")
    private Long ecDivisionId;

    @SerializedName("ecTownshipId")
    private Long ecTownshipId;

    /**
     * companyName is optional in the sense that a null value is simply absent from the JSON.
     */
    @SerializedName("companyName")
    private String companyName;

    public SaveUpdateAddressRequest() {
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getFloor() {
        return this.floor;
    }

    public final String getNote() {
        return this.note;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Long getEcDivisionId() {
        return this.ecDivisionId;
    }

    public final Long getEcTownshipId() {
        return this.ecTownshipId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setFloor(String floor) {
        this.floor = floor;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setEcDivisionId(Long ecDivisionId) {
        this.ecDivisionId = ecDivisionId;
    }

    public final void setEcTownshipId(Long ecTownshipId) {
        this.ecTownshipId = ecTownshipId;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
