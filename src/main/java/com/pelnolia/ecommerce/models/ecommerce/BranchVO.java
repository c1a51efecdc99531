/*
 * Immutable store-branch record: name, address, phone, pickup policy text, division and township
 * ids with their names, and display start and end dates kept as raw strings. Gson fills the fields
 * from the annotated keys, and callers read them through getters. A second constructor takes a bit
 * mask that replaces the last three text values with empty strings before delegating to the main
 * constructor, so a caller that leaves them out gets "" rather than null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BranchVO {
    @SerializedName("name")
    private final String name;
    @SerializedName("address")
    private final String address;
    @SerializedName("phoneNo")
    private final String phoneNo;

    @SerializedName("pickupPolicyDesc")
    private final String pickupPolicyDesc;

    @SerializedName("id")
    private final long id;
    /**
     * Division and township are each stored both as a numeric id and as a display name; nothing
     * here keeps the id and the name consistent.
     */
    @SerializedName("ecDivisionId")
    private final long ecDivisionId;
    @SerializedName("ecTownshipId")
    private final long ecTownshipId;
    @SerializedName("ecDivisionName")
    private final String ecDivisionName;
    @SerializedName("ecTownshipName")
    private final String ecTownshipName;
    /**
     * Both display dates are plain strings with no parsing or format check in this class.
     */
    @SerializedName("displayStartDate")
    private final String displayStartDate;
    @SerializedName("displayEndDate")
    private final String displayEndDate;

    /**
     * Eleven values are assigned by position with no validation, and any of the strings may be
     * null.
     */
    public BranchVO(long id, String name, String address, String phoneNo, long ecDivisionId, long ecTownshipId, String ecDivisionName, String ecTownshipName, String pickupPolicyDesc, String displayStartDate, String displayEndDate) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNo = phoneNo;
        this.ecDivisionId = ecDivisionId;
        this.ecTownshipId = ecTownshipId;
        this.ecDivisionName = ecDivisionName;
        this.ecTownshipName = ecTownshipName;
        this.pickupPolicyDesc = pickupPolicyDesc;
        this.displayStartDate = displayStartDate;
        this.displayEndDate = displayEndDate;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDisplayEndDate() {
        return this.displayEndDate;
    }

    public final String getDisplayStartDate() {
        return this.displayStartDate;
    }

    public final long getEcDivisionId() {
        return this.ecDivisionId;
    }

    public final String getEcDivisionName() {
        return this.ecDivisionName;
    }

    public final long getEcTownshipId() {
        return this.ecTownshipId;
    }

    public final String getEcTownshipName() {
        return this.ecTownshipName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getPickupPolicyDesc() {
        return this.pickupPolicyDesc;
    }

    // Replaces each parameter whose bit is set in the mask with its default value.
    public BranchVO(long id, String name, String address, String phoneNo, long ecDivisionId, long ecTownshipId, String ecDivisionName, String ecTownshipName, String pickupPolicyDesc, String displayStartDate, String displayEndDate, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 256, 512 and 1024 are tested, covering the ninth to eleventh parameters; any
        // other set bit is ignored and the marker is never read. Example: mask 768 (256 + 512)
        // blanks pickupPolicyDesc and displayStartDate and keeps the displayEndDate that was
        // passed.
        this(id, name, address, phoneNo, ecDivisionId, ecTownshipId, ecDivisionName, ecTownshipName, (defaultsMask & 256) != 0 ? "" : pickupPolicyDesc, (defaultsMask & 512) != 0 ? "" : displayStartDate, (defaultsMask & 1024) != 0 ? "" : displayEndDate);
    }
}
