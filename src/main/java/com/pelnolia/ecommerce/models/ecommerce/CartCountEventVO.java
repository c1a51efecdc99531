/*
 * Immutable holder for a single cart count, fixed at construction.
 */
package com.pelnolia.ecommerce.models.ecommerce;

public final class CartCountEventVO {
    private final int cartCount;

    public CartCountEventVO(int cartCount) {
        this.cartCount = cartCount;
    }

    public final int getCartCount() {
        return this.cartCount;
    }
}
