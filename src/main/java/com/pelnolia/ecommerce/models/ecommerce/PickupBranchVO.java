/*
 * Holds one pickup branch read from JSON by Gson: its id, name, address and phone number, and the
 * division and township it belongs to, each as an id and a name. Every field is final and set only
 * in the constructor, which rejects null for all five Strings. There are no setters, so a branch
 * cannot change after it is built.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PickupBranchVO {
    @SerializedName("address")
    private final String address;
    @SerializedName("ecDivisionId")
    private final long ecDivisionId;
    @SerializedName("ecDivisionName")
    private final String ecDivisionName;
    @SerializedName("ecTownshipId")
    private final long ecTownshipId;
    @SerializedName("ecTownshipName")
    private final String ecTownshipName;
    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    @SerializedName("phoneNo")
    private final String phoneNo;

    /**
     * The parameter order differs from the field order: both ids come before both names. A call
     * must pass ecDivisionId, ecTownshipId, then ecDivisionName, ecTownshipName. Swapping the two
     * longs, or the two names, would still compile.
     */
    public PickupBranchVO(long id, String name, String address, String phoneNo, long ecDivisionId, long ecTownshipId, String ecDivisionName, String ecTownshipName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        Intrinsics.checkNotNullParameter(ecDivisionName, "ecDivisionName");
        Intrinsics.checkNotNullParameter(ecTownshipName, "ecTownshipName");
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNo = phoneNo;
        this.ecDivisionId = ecDivisionId;
        this.ecTownshipId = ecTownshipId;
        this.ecDivisionName = ecDivisionName;
        this.ecTownshipName = ecTownshipName;
    }

    public final String getAddress() {
        return this.address;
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
}
