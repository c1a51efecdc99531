/*
 * Carries a ProductListPreloadResponseBody under the JSON key data. The field has no initial
 * value, so getData returns null until parsing or setData fills it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ProductListPreloadResponse extends BaseResponse {
    @SerializedName("data")
    private ProductListPreloadResponseBody data;

    public ProductListPreloadResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final ProductListPreloadResponseBody getData() {
        return this.data;
    }

    public final void setData(ProductListPreloadResponseBody data) {
        this.data = data;
    }
}
