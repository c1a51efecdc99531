/*
 * Immutable body naming the order to cancel, the id of the chosen cancel reason and free text
 * describing it, each written by Gson under its annotated key.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CancelOrderRequest {

    @SerializedName("orderId")
    private final long orderId;

    @SerializedName("orderCancelReasonId")
    private final long orderCancelReasonId;

    @SerializedName("orderCancelReasonDescription")
    private final String orderCancelReasonDescription;

    /**
     * The constructor checks none of its arguments, so a null or empty description is stored and
     * sent as given.
     */
    public CancelOrderRequest(long orderId, long orderCancelReasonId, String orderCancelReasonDescription) {
        this.orderId = orderId;
        this.orderCancelReasonId = orderCancelReasonId;
        this.orderCancelReasonDescription = orderCancelReasonDescription;
    }

    public final String getOrderCancelReasonDescription() {
        return this.orderCancelReasonDescription;
    }

    public final long getOrderCancelReasonId() {
        return this.orderCancelReasonId;
    }

    public final long getOrderId() {
        return this.orderId;
    }
}
