/*
 * Response envelope carrying one ProductDetailResponseBody under the JSON key data; it is null
 * until Gson fills it or setData is called, so a caller reading getData before either gets null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ProductDetailResponse extends BaseResponse {
    @SerializedName("data")
    private ProductDetailResponseBody data;

    public ProductDetailResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final ProductDetailResponseBody getData() {
        return this.data;
    }

    public final void setData(ProductDetailResponseBody productDetailResponseBody) {
        this.data = productDetailResponseBody;
    }
}
