/*
 * Immutable pair holding a cart id and the item count reported after a deletion.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteCartItemResponseBody {

    @SerializedName("cartCount")
    private final int cartCount;

    @SerializedName("cartId")
    private final long cartId;

    public DeleteCartItemResponseBody(long cartId, int cartCount) {
        this.cartId = cartId;
        this.cartCount = cartCount;
    }

    public final int getCartCount() {
        return this.cartCount;
    }

    public final long getCartId() {
        return this.cartId;
    }

    // Uses the default value for each argument whose bit is set in mask
    public DeleteCartItemResponseBody(long cartId, int cartCount, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes cartId and bit 2 zeroes cartCount; mask 2 with cartId 42 gives id 42 and
        // count 0.
        this((mask & 1) != 0 ? 0L : cartId, (mask & 2) != 0 ? 0 : cartCount);
    }

    public DeleteCartItemResponseBody() {
        // Mask 3 sets both bits, so a body built without JSON reports id 0 and count 0.
        this(0L, 0, 3, null);
    }
}
