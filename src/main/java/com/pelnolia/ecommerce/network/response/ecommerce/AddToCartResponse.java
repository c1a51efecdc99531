/*
 * Outer layer of a two-level reply: Gson reads "data" into AddToCartResponseBody, and callers
 * reach the count through getData().getCartCount(). Either step may return null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Wraps the new cart count under the "data" key.
 */
public final class AddToCartResponse extends BaseResponse {
    @SerializedName("data")
    private AddToCartResponseBody data;

    public AddToCartResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final AddToCartResponseBody getData() {
        return this.data;
    }
}
