/*
 * Immutable pair of item id and requested quantity that Gson serializes as itemId and qty; the
 * quantity is not validated here.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CheckStockRequest {

    @SerializedName("itemId")
    private final long itemId;

    @SerializedName("qty")
    private final int qty;

    public CheckStockRequest(long itemId, int qty) {
        this.itemId = itemId;
        this.qty = qty;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final int getQty() {
        return this.qty;
    }

}
