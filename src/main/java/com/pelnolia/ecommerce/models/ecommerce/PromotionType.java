/*
 * Maps the JSON strings "0" to "3" to four promotion constants; Gson matches the SerializedName
 * and not code, so FLASH_SALE reads from "1" yet getCode returns 11.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum PromotionType {
    @SerializedName("0") ALL(0),
    @SerializedName("1") FLASH_SALE(11),
    @SerializedName("2") MEMBER_ONLY(2),
    @SerializedName("3") NON_MEMBER(3);
    
    private final int code;

    PromotionType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
