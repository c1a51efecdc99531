/*
 * Wraps the home screen payload under "data". The body stays null until Gson fills it or setData
 * is called, so getData can return null when the key is missing.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class EcommerceHomeResponse extends BaseResponse {
    @SerializedName("data")
    private EcommerceHomeResponseBody data;

    public EcommerceHomeResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final EcommerceHomeResponseBody getData() {
        return this.data;
    }

    public final void setData(EcommerceHomeResponseBody ecommerceHomeResponseBody) {
        this.data = ecommerceHomeResponseBody;
    }
}
