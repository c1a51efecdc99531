/*
 * Gson model of a promotion type with a code and a name, plus a selection flag that the tab
 * adapter changes through the setter.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion type tab; the tab adapter marks the chosen one with itemSelected.
 */
public final class PromotionTypeVO {
    @SerializedName("code")
    private Integer code;

    @SerializedName("name")
    private String name;

    /**
     * Boxed Boolean that stays null unless the JSON or setItemSelected sets it. isItemSelected can
     * therefore return null, and unboxing that null throws.
     */
    @SerializedName("itemSelected")
    private Boolean itemSelected;

    public PromotionTypeVO() {
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean isItemSelected() {
        return this.itemSelected;
    }

    public final void setItemSelected(Boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
