/*
 * Lists the two gallery media kinds; Gson maps "1" to PHOTO and "2" to VIDEO, and getType returns
 * that number as an int.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum ProductGalleryType {
    @SerializedName("1")
    PHOTO(1),
    @SerializedName("2")
    VIDEO(2);

    ProductGalleryType(int type) {
        this.type = type;
    }

    private final int type;
    public final int getType() {
        return type;
    }
}
