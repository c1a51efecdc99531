/*
 * Outer flash sale reply whose "data" object Gson reads into a FlashSaleProductResponseBody with
 * the countdown and products.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class FlashSaleProductResponse extends BaseResponse {
    @SerializedName("data")
    private FlashSaleProductResponseBody data;

    public FlashSaleProductResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final FlashSaleProductResponseBody getData() {
        return this.data;
    }
}
