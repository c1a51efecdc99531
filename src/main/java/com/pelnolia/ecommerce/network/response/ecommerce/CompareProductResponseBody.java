/*
 * Holds two products side by side, each as a name, image path and price string, plus a list of
 * specification rows, all mapped from JSON keys. The fields are final and are read only through
 * getters. The no-argument constructor sets every mask bit, so an instance built without JSON has
 * empty strings and an empty list instead of nulls.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.CompareProductSpecVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompareProductResponseBody {

    @SerializedName("firstProductImgPath")
    private final String firstProductImgPath;

    @SerializedName("firstProductName")
    private final String firstProductName;

    @SerializedName("firstProductPrice")
    private final String firstProductPrice;

    @SerializedName("secondProductImgPath")
    private final String secondProductImgPath;

    @SerializedName("secondProductName")
    private final String secondProductName;

    @SerializedName("secondProductPrice")
    private final String secondProductPrice;

    @SerializedName("specification")
    private final List<CompareProductSpecVO> specification;

    /**
     * Stores each argument as given, with no null checks; the parameters put the name before the
     * image path, unlike the field order.
     */
    public CompareProductResponseBody(String firstProductName, String firstProductImgPath, String firstProductPrice, String secondProductName, String secondProductImgPath, String secondProductPrice, List<CompareProductSpecVO> specification) {
        this.firstProductName = firstProductName;
        this.firstProductImgPath = firstProductImgPath;
        this.firstProductPrice = firstProductPrice;
        this.secondProductName = secondProductName;
        this.secondProductImgPath = secondProductImgPath;
        this.secondProductPrice = secondProductPrice;
        this.specification = specification;
    }

    public final String getFirstProductImgPath() {
        return this.firstProductImgPath;
    }

    public final String getFirstProductName() {
        return this.firstProductName;
    }

    public final String getFirstProductPrice() {
        return this.firstProductPrice;
    }

    public final String getSecondProductImgPath() {
        return this.secondProductImgPath;
    }

    public final String getSecondProductName() {
        return this.secondProductName;
    }

    public final String getSecondProductPrice() {
        return this.secondProductPrice;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this body.
     */
    public final List<CompareProductSpecVO> getSpecification() {
        return this.specification;
    }

    // Uses the default value for each argument whose bit is set in mask
    public CompareProductResponseBody(String firstProductName, String firstProductImgPath, String firstProductPrice, String secondProductName, String secondProductImgPath, String secondProductPrice, List specification, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 32 cover the six strings in parameter order and bit 64 covers the list; mask 9
        // (1 + 8) blanks both product names and keeps everything else. The price test at bit 32 is
        // written the other way round but makes the same choice.
        this((mask & 1) != 0 ? "" : firstProductName, (mask & 2) != 0 ? "" : firstProductImgPath, (mask & 4) != 0 ? "" : firstProductPrice, (mask & 8) != 0 ? "" : secondProductName, (mask & 16) != 0 ? "" : secondProductImgPath, (mask & 32) == 0 ? secondProductPrice : "", (mask & 64) != 0 ? new ArrayList() : specification);
    }

    public CompareProductResponseBody() {
        // Mask 127 has all seven low bits set, so each null passed here is replaced: the six
        // strings become "" and specification becomes a new ArrayList.
        this(null, null, null, null, null, null, null, 127, null);
    }
}
