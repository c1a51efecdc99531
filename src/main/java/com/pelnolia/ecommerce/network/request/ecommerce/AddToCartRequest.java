/*
 * Holds the three values Gson serializes into an add-to-cart body: item id, quantity and variation
 * id, each under the JSON key its field annotation names.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class AddToCartRequest {

    @SerializedName("itemId")
    private long itemId;

    @SerializedName("qty")
    private int qty;

    @SerializedName("itemVariationId")
    private long itemVariationId;

    /**
     * Arguments are stored as given with no check, so a zero or negative qty or variation id
     * reaches the JSON body unchanged.
     */
    public AddToCartRequest(long itemId, int qty, long itemVariationId) {
        this.itemId = itemId;
        this.qty = qty;
        this.itemVariationId = itemVariationId;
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

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setItemVariationId(long itemVariationId) {
        this.itemVariationId = itemVariationId;
    }

    public final void setQty(int qty) {
        this.qty = qty;
    }


}
