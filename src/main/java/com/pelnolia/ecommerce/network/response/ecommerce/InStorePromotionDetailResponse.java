/*
 * Reply wrapping one in-store promotion detail read from the "data" key. All three constructors
 * end in the one-argument constructor, which calls BaseResponse and then sets the final field.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionDetailVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InStorePromotionDetailResponse extends BaseResponse {
    @SerializedName("data")
    private final InStorePromotionDetailVO data;

    // Bit 0 of the mask selects the default (null) value
    public InStorePromotionDetailResponse(InStorePromotionDetailVO inStorePromotionDetailVO, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : inStorePromotionDetailVO);
    }

    public final InStorePromotionDetailVO getData() {
        return this.data;
    }

    public InStorePromotionDetailResponse(InStorePromotionDetailVO inStorePromotionDetailVO) {
        super(null, null, null, null, 0, null, 63, null);
        this.data = inStorePromotionDetailVO;
    }

    public InStorePromotionDetailResponse() {
        // Passes mask 1, so data starts null, and Gson overwrites it from the "data" key if the
        // reply has one.
        this(null, 1, null);
    }
}
