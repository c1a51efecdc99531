/*
 * Plain body with no BaseResponse fields. The boxed cartCount is null when the key is missing, so
 * unboxing it without a check would throw.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * The number of items in the cart after the add.
 */
public final class AddToCartResponseBody {
    @SerializedName("cartCount")
    private Integer cartCount;

    public AddToCartResponseBody() {
    }

    public final Integer getCartCount() {
        return this.cartCount;
    }
}
