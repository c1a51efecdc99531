/*
 * Reply to placing an order, where Gson reads the "data" object into a MakeOrderResponseBody held
 * in a mutable field.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class MakeOrderResponse extends BaseResponse {
    @SerializedName("data")
    private MakeOrderResponseBody data;

    public MakeOrderResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final MakeOrderResponseBody getData() {
        return this.data;
    }

    public final void setData(MakeOrderResponseBody makeOrderResponseBody) {
        this.data = makeOrderResponseBody;
    }
}
