/*
 * Maps the JSON strings "1" to "7" to seven section constants through Gson's SerializedName; each
 * constant's type equals its JSON number, so getType returns 4 for HOT_SALE.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum SectionType {
    @SerializedName("1") FLASH_SALE(1),
    @SerializedName("2") PROMOTION(2),
    @SerializedName("3") RECENTLY_VIEW(3),
    @SerializedName("4") HOT_SALE(4),
    @SerializedName("5") POPULAR_CATEGORY(5),
    @SerializedName("6") RECOMMENDED_BRAND(6),
    @SerializedName("7") POPULAR_ITEM(7);
    
    private final int type;

    SectionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
