/*
 * Immutable request body pairing a record id with new address text for Gson to serialize; the
 * constructor refuses a null address, though an empty string passes.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDeliveryDetailAddressRequest {
    @SerializedName("address")
    private final String address;
    @SerializedName("id")
    private final long id;

    public UpdateDeliveryDetailAddressRequest(long id, String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.id = id;
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    public final long getId() {
        return this.id;
    }
}
