/*
 * Holds a product summary parsed by Gson, with a nested ItemVO, a favourite flag, custom-order
 * details and a quantity that has no @SerializedName, so Gson maps it under its own name. It
 * implements Serializable, so Java serialization of an instance also needs the referenced ItemVO
 * to be serializable. No constructor checks for nulls, and every field has a setter.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductVO implements Serializable {

    public ProductVO(Long id, String code, String name, ItemVO item,
                     Boolean favourite, boolean customOrder,
                     String customOrderShortDesc, int quantity) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.item = item;
        this.favourite = favourite;
        this.customOrder = customOrder;
        this.customOrderShortDesc = customOrderShortDesc;
        this.quantity = quantity;
    }

    public ProductVO() {
        // 255 is 0xFF, one bit for each of the eight parameters. The result has id 0, an empty
        // code, name and customOrderShortDesc, a null item, favourite Boolean.FALSE, customOrder
        // false, and quantity 1 rather than the 0 passed here.
        this(null, null, null, null, null, false, null, 0, 255, null);
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("item")
    private ItemVO item;
    @SerializedName("favourite")
    private Boolean favourite;
    @SerializedName("customOrder")
    private boolean customOrder;
    @SerializedName("customOrderShortDesc")
    private String customOrderShortDesc;
    /**
     * A plain int with no lower bound: only the mask constructor picks 1, while the full
     * constructor and setQuantity store any value, including 0 or a negative.
     */
    private int quantity;

    public final String getCode() {
        return this.code;
    }

    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderShortDesc() {
        return this.customOrderShortDesc;
    }

    public final Boolean getFavourite() {
        return this.favourite;
    }

    public final Long getId() {
        return this.id;
    }

    public final ItemVO getItem() {
        return this.item;
    }

    public final String getName() {
        return this.name;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCustomOrder(boolean customOrder) {
        this.customOrder = customOrder;
    }

    public final void setCustomOrderShortDesc(String customOrderShortDesc) {
        this.customOrderShortDesc = customOrderShortDesc;
    }

    public final void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setItem(ItemVO item) {
        this.item = item;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    // Substitutes a default for every argument whose bit is set in mask; quantity defaults to 1.
    public ProductVO(Long id, String code, String name, ItemVO item, Boolean favourite, boolean customOrder,
                     String customOrderShortDesc, int quantity, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from 1 (id) to 0x80 (quantity). For example, mask 0x90 makes
        // favourite Boolean.FALSE and quantity 1 while the other arguments pass through; item's
        // default is null, the same as passing null directly.
        this((mask & 1) != 0 ? Long.valueOf(0L) : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? null : item, (mask & 0x10) != 0 ? Boolean.FALSE : favourite,
                (mask & 0x20) != 0 ? false : customOrder, (mask & 0x40) == 0 ? customOrderShortDesc : "",
                (mask & 0x80) != 0 ? 1 : quantity);
    }

}
