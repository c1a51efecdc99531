/*
 * Wraps the cart state sent back after an item is removed, under "data". The body stays null until
 * Gson sets it or setData is called, so getData can return null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class DeleteCartItemResponse extends BaseResponse {

    @SerializedName("data")
    private DeleteCartItemResponseBody data;

    public DeleteCartItemResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final DeleteCartItemResponseBody getData() {
        return this.data;
    }

    public final void setData(DeleteCartItemResponseBody deleteCartItemResponseBody) {
        this.data = deleteCartItemResponseBody;
    }
}
