/*
 * Holds one mutable productId that Gson writes under the key productId, and the constructor and
 * setter store any long without a check.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class RemoveCustomerFavoriteRequest {
    @SerializedName("productId")
    private long productId;

    public RemoveCustomerFavoriteRequest(long productId) {
        this.productId = productId;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }
}
