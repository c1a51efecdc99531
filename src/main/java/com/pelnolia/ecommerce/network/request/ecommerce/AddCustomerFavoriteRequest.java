/*
 * Carries one product id that Gson writes under the JSON key productId; the setter lets a caller
 * reuse one instance for another product.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class AddCustomerFavoriteRequest {

    @SerializedName("productId")
    private long productId;

    public AddCustomerFavoriteRequest(long productId) {
        this.productId = productId;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }
}
