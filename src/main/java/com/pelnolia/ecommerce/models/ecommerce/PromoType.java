/*
 * Lists the three promotion kinds; Gson maps the serialized names "1", "2" and "3" to DISCOUNT,
 * GIVEAWAY and DISCOUNT_JOINT_PRODUCT, and getType returns the matching number as an int.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum PromoType {
    @SerializedName("1")
    DISCOUNT(1),
    @SerializedName("2")
    GIVEAWAY(2),
    @SerializedName("3")
    DISCOUNT_JOINT_PRODUCT(3);

    PromoType(int type) {
        this.type = type;
    }

    private final int type;
    public final int getType() {
        return type;
    }
}
