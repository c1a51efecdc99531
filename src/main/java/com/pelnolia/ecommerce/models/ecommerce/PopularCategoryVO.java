/*
 * Holds a category with its items, read from JSON by Gson: id, code, name, icon and a list of
 * ItemVO. Neither the primary constructor nor any setter checks for null, so every getter may
 * return null. The no-argument constructor goes through the masked constructor with every bit set,
 * giving 0, empty strings and an empty list instead.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PopularCategoryVO {
    @SerializedName("code")
    private String code;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private Long id;
    @SerializedName("itemList")
    private List<ItemVO> itemList;
    @SerializedName("name")
    private String name;

    public PopularCategoryVO(Long id, String code, String name, String icon, List<ItemVO> itemList) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.itemList = itemList;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Long getId() {
        return this.id;
    }

    /**
     * Returns the stored list reference, or null if null was passed to the constructor or to
     * setItemList.
     */
    public final List<ItemVO> getItemList() {
        return this.itemList;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setItemList(List<ItemVO> itemList) {
        this.itemList = itemList;
    }

    public final void setName(String name) {
        this.name = name;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PopularCategoryVO(Long id, String code, String name, String icon, List itemList, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) sets id to 0 and name to "", while code, icon and
        // itemList pass through as given, possibly null. marker is never read.
        this((mask & 1) != 0 ? Long.valueOf(0L) : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : icon, (mask & 16) != 0 ? new ArrayList() : itemList);
    }

    public PopularCategoryVO() {
        // 31 sets all five low bits, one for each parameter, so none of the nulls passed here
        // survive.
        this(null, null, null, null, null, 31, null);
    }
}
