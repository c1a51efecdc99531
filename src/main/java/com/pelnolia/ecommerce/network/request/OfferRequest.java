/*
 * Identifies one offer by its int id, fixed at construction and always written, even when it is 0.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class OfferRequest {
    @SerializedName("offerId")
    private final int offerId;

    public OfferRequest(int offerId) {
        this.offerId = offerId;
    }

    public final int getOfferId() {
        return this.offerId;
    }
}
