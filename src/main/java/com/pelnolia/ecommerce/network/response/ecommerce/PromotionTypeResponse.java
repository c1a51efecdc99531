/*
 * Exposes a PromotionTypeResponseBody from the JSON key data on top of BaseResponse. With no
 * setter and no initial value, getData returns null whenever that key was absent.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class PromotionTypeResponse extends BaseResponse {
    @SerializedName("data")
    private PromotionTypeResponseBody data;

    public PromotionTypeResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final PromotionTypeResponseBody getData() {
        return this.data;
    }
}
