/*
 * Wraps a single numeric id mapped from the JSON key id; as a primitive long it can never be null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ProductByQRVO {
    @SerializedName("id")
    private final long id;

    public ProductByQRVO(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
