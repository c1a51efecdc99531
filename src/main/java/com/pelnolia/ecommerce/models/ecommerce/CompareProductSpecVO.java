/*
 * Immutable row of a two-product comparison: a specification name and each product's description
 * of it, filled by Gson from the annotated keys. A masked constructor and a no-argument
 * constructor built on it give empty strings in place of values left out.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompareProductSpecVO {
    @SerializedName("name")
    private final String name;
    @SerializedName("firstProductDesc")
    private final String firstProductDesc;

    @SerializedName("secondProductDesc")
    private final String secondProductDesc;

    public CompareProductSpecVO(String name, String firstProductDesc, String secondProductDesc) {
        this.name = name;
        this.firstProductDesc = firstProductDesc;
        this.secondProductDesc = secondProductDesc;
    }

    public final String getFirstProductDesc() {
        return this.firstProductDesc;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSecondProductDesc() {
        return this.secondProductDesc;
    }

    // Replaces each parameter whose bit is set in the mask with an empty string.
    public CompareProductSpecVO(String name, String firstProductDesc, String secondProductDesc, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 map to name, firstProductDesc and secondProductDesc, and the marker is
        // never read. Example: mask 2 blanks only firstProductDesc.
        this((defaultsMask & 1) != 0 ? "" : name, (defaultsMask & 2) != 0 ? "" : firstProductDesc, (defaultsMask & 4) != 0 ? "" : secondProductDesc);
    }

    public CompareProductSpecVO() {
        // Mask 7 is 1 + 2 + 4, so all three nulls are replaced and the new instance holds three
        // empty strings.
        this(null, null, null, 7, null);
    }
}
