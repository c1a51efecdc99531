/*
 * Holds a cart id and an item count from the keys cartId and cartCount, both final primitives that
 * a JSON null cannot clear.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateCartItemResponseBody {
    @SerializedName("cartCount")
    private final int cartCount;
    @SerializedName("cartId")
    private final long cartId;

    public UpdateCartItemResponseBody(long cartId, int cartCount) {
        this.cartId = cartId;
        this.cartCount = cartCount;
    }

    public final int getCartCount() {
        return this.cartCount;
    }

    public final long getCartId() {
        return this.cartId;
    }

    /**
     * Mask bit 1 resets cartId to 0 and bit 2 resets cartCount to 0. The no-argument constructor
     * below passes 3, which sets both bits, so a default instance holds 0 and 0.
     */
    public UpdateCartItemResponseBody(long cartId, int cartCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : cartId, (mask & 2) != 0 ? 0 : cartCount);
    }

    public UpdateCartItemResponseBody() {
        this(0, 0, 3, null);
    }
}
