/*
 * Lists order states, each tied to an int code. Gson matches the @SerializedName text, so a JSON
 * value of "7" becomes DELIVERED.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum OrderStatus {
    @SerializedName("1") ORDER_RECEIVED(1),
    @SerializedName("2") PROCESSING(2),
    @SerializedName("3") ORDER_CONFIRM(3),
    @SerializedName("4") ORDER_PREPARE(4),
    @SerializedName("5") DELIVERY_PENDING(5),
    @SerializedName("6") ON_DELIVERY(6),
    @SerializedName("7") DELIVERED(7),
    @SerializedName("8") READY_TO_PICKUP(8),
    @SerializedName("9") PICK_UP(9),
    @SerializedName("10") CANCELLED(10),
    @SerializedName("11") CASH_RECEIVED(11);

    private final int type;

    private OrderStatus(int type) {
        this.type = type;
    }

    /**
     * Returns the same number as the serialized name, for example 10 for CANCELLED.
     */
    public final int getType() {
        return this.type;
    }
}
