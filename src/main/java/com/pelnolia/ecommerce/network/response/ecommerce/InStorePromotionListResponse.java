/*
 * Reply wrapping an InStorePromotionListResponseBody from the "data" key. The no-arg and masked
 * constructors both pass into the one-argument constructor, which sets the final field.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InStorePromotionListResponse extends BaseResponse {
    @SerializedName("data")
    private final InStorePromotionListResponseBody data;

    // Bit 0 of the mask selects the default (null) value
    public InStorePromotionListResponse(InStorePromotionListResponseBody inStorePromotionListResponseBody, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : inStorePromotionListResponseBody);
    }

    public final InStorePromotionListResponseBody getData() {
        return this.data;
    }

    public InStorePromotionListResponse(InStorePromotionListResponseBody inStorePromotionListResponseBody) {
        super(null, null, null, null, 0, null, 63, null);
        this.data = inStorePromotionListResponseBody;
    }

    public InStorePromotionListResponse() {
        // Mask 1 replaces the argument with the null default, so data stays null until
        // deserialization fills it.
        this(null, 1, null);
    }
}
