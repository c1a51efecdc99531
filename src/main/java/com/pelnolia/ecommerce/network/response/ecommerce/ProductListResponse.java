/*
 * Carries a ProductListResponseBody under the JSON key data. It starts as null, so getData returns
 * null until parsing or setData sets it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ProductListResponse extends BaseResponse {
    @SerializedName("data")
    private ProductListResponseBody data;

    public ProductListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final ProductListResponseBody getData() {
        return this.data;
    }

    public final void setData(ProductListResponseBody data) {
        this.data = data;
    }
}
