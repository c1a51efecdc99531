/*
 * Wraps a single address id, fixed at construction and without a setter, that Gson serializes
 * under the addressId key.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class BranchByAddressRequest {

    @SerializedName("addressId")
    private final long addressId;

    public BranchByAddressRequest(long addressId) {
        this.addressId = addressId;
    }

    public final long getAddressId() {
        return this.addressId;
    }
}
