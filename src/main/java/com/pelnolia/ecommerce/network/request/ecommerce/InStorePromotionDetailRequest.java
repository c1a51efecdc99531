/*
 * Carries one immutable in-store promotion id; the JSON key is instorePromotionId with a
 * lower-case s, matching the field.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class InStorePromotionDetailRequest {

    @SerializedName("instorePromotionId")
    private final long instorePromotionId;

    public InStorePromotionDetailRequest(long instorePromotionId) {
        this.instorePromotionId = instorePromotionId;
    }

    public final long getInstorePromotionId() {
        return this.instorePromotionId;
    }
}
