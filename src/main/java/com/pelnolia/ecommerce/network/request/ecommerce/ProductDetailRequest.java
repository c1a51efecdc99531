/*
 * Holds one mutable productId for Gson under the key productId, and both the constructor and
 * setProductId store any long without a check.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ProductDetailRequest {
    @SerializedName("productId")
    private long productId;

    public ProductDetailRequest(long productId) {
        this.productId = productId;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }
}
