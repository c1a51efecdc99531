/*
 * Mutable request body naming a cart, an item, one of its variations and a quantity, each
 * serialized by Gson under the annotated key. Every field is a primitive, so none can be null, and
 * each keeps its constructor value until its setter changes it.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class UpdateCartItemRequest {
    @SerializedName("cartId")
    private long cartId;
    @SerializedName("itemId")
    private long itemId;
    @SerializedName("itemVariationId")
    private long itemVariationId;
    @SerializedName("qty")
    private int qty;

    public UpdateCartItemRequest(long cartId, long itemId, long itemVariationId, int qty) {
        this.cartId = cartId;
        this.itemId = itemId;
        this.itemVariationId = itemVariationId;
        this.qty = qty;
    }

    public final long getCartId() {
        return this.cartId;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final long getItemVariationId() {
        return this.itemVariationId;
    }

    public final int getQty() {
        return this.qty;
    }

    public final void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setItemVariationId(long itemVariationId) {
        this.itemVariationId = itemVariationId;
    }

    /**
     * Nothing checks the range here, so a zero or negative quantity is passed on as given.
     */
    public final void setQty(int qty) {
        this.qty = qty;
    }
}
