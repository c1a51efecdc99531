/*
 * Outer layer: Gson reads "data" into CartItemListResponseBody. Callers go through getData()
 * first, which is null when the reply has no body.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class CartItemListResponse extends BaseResponse {
    @SerializedName("data")
    private CartItemListResponseBody data;

    public CartItemListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CartItemListResponseBody getData() {
        return this.data;
    }
}
