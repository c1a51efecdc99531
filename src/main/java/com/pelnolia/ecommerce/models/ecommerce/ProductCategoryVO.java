/*
 * Holds one product category read from JSON by Gson, whose @SerializedName keys name eight of the
 * nine fields. isSelected has no annotation, so Gson maps it under its own field name. The
 * no-argument constructor goes through the mask constructor, which swaps in defaults and then
 * delegates to the full constructor, where a null isPopularDesc is rejected. Every field has a
 * public setter, so an instance stays mutable after parsing.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCategoryVO {

    public ProductCategoryVO() {
        // 511 is 0x1FF, one bit for each of the nine parameters, so all the nulls, the 0 and the
        // false passed here are replaced. id and seqNo become 0, the five strings become empty,
        // estimateDeliveryDay becomes 0 and isSelected becomes false; the marker argument is never
        // read.
        this(null, null, null, null, null, null, 0, null, false, 511, null);
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("code")
    private String code;
    @SerializedName("bannerImage")
    private String bannerImage;
    @SerializedName("seqNo")
    private Integer seqNo;
    @SerializedName("estimateDeliveryDay")
    private int estimateDeliveryDay;
    @SerializedName("isPopularDesc")
    private String isPopularDesc;
    /**
     * Starts as false through both the no-argument and the mask constructors unless a caller
     * passes or sets another value.
     */
    private boolean isSelected;

    public ProductCategoryVO(Long id, String name, String icon, String code, String bannerImage,
                             Integer seqNo, int estimateDeliveryDay, String isPopularDesc, boolean isSelected) {
        // Throws when isPopularDesc is null, so a caller without a value must pass "" instead; id,
        // name, icon, code, bannerImage and seqNo accept null.
        Intrinsics.checkNotNullParameter(isPopularDesc, "isPopularDesc");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.code = code;
        this.bannerImage = bannerImage;
        this.seqNo = seqNo;
        this.estimateDeliveryDay = estimateDeliveryDay;
        this.isPopularDesc = isPopularDesc;
        this.isSelected = isSelected;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getBannerImage() {
        return this.bannerImage;
    }

    public final Integer getSeqNo() {
        return this.seqNo;
    }

    public final int getEstimateDeliveryDay() {
        return this.estimateDeliveryDay;
    }

    /**
     * Despite the is prefix, this returns the isPopularDesc string, not a boolean; its setter is
     * setPopularDesc.
     */
    public final String isPopularDesc() {
        return this.isPopularDesc;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public final void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    public final void setEstimateDeliveryDay(int estimateDeliveryDay) {
        this.estimateDeliveryDay = estimateDeliveryDay;
    }

    /**
     * Same rule as the constructor: a null argument throws before assignment, so the old value is
     * kept.
     */
    public final void setPopularDesc(String isPopularDesc) {
        Intrinsics.checkNotNullParameter(isPopularDesc, "<set-?>");
        this.isPopularDesc = isPopularDesc;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // Substitutes a default for every argument whose bit is set in mask.
    public ProductCategoryVO(Long id, String name, String icon, String code, String bannerImage,
                             Integer seqNo, int estimateDeliveryDay, String isPopularDesc, boolean isSelected,
                             int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for id up to 0x100 for isSelected. For example, mask
        // 0x82 (0x80 | 0x02) turns name and isPopularDesc into "" while every other argument
        // passes through. The == 0 tests on the last two fields still pick the default only when
        // their bit is set.
        this((mask & 1) != 0 ? Long.valueOf(0L) : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : icon,
                (mask & 8) != 0 ? "" : code, (mask & 0x10) != 0 ? "" : bannerImage,
                (mask & 0x20) != 0 ? Integer.valueOf(0) : seqNo, (mask & 0x40) != 0 ? 0 : estimateDeliveryDay,
                (mask & 0x80) == 0 ? isPopularDesc : "", (mask & 0x100) == 0 ? isSelected : false);
    }

}
