/*
 * Marks one saved delivery address as the default by its long id. The id is always sent, even when
 * it is 0.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class SetDefaultAddressRequest {
    @SerializedName("deliveryAddressId")
    private final long deliveryAddressId;

    public SetDefaultAddressRequest(long deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public final long getDeliveryAddressId() {
        return this.deliveryAddressId;
    }
}
