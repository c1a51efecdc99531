/*
 * Wraps one order id in an immutable object that Gson writes under the key orderId, with no range
 * check on the id.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class OrderDetailRequest {
    @SerializedName("orderId")
    private final long orderId;

    public OrderDetailRequest(long orderId) {
        this.orderId = orderId;
    }

    public final long getOrderId() {
        return this.orderId;
    }
}
