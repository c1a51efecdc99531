/*
 * Describes a selectable payment method: the JSON-mapped id, name, code and icon, plus an
 * isChecked flag for selection. name, code and icon are final, and the constructor keeps them
 * non-null. id and isChecked can change later through their setters.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodVO {
    @SerializedName("code")
    private final String code;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("id")
    private long id;
    private boolean isChecked;
    @SerializedName("name")
    private final String name;

    public PaymentMethodVO(long id, String name, String code, String icon, boolean isChecked) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.id = id;
        this.name = name;
        this.code = code;
        this.icon = icon;
        this.isChecked = isChecked;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setId(long id) {
        this.id = id;
    }

    // Bit 0x10 in mask makes the method start unchecked.
    public PaymentMethodVO(long id, String name, String code, String icon, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        // For example, mask 16 forces isChecked to false whatever was passed. The other arguments,
        // nulls included, reach the primary constructor's checks unchanged.
        this(id, name, code, icon, (mask & 16) != 0 ? false : isChecked);
    }
}
