/*
 * Holds the promotion types from the JSON key promotionTypes. The final list starts empty, so a
 * response lacking the key still yields an empty list rather than null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.PromotionTypeVO;

import java.util.ArrayList;
import java.util.List;

public final class PromotionTypeResponseBody {
    @SerializedName("promotionTypes")
    private final List<PromotionTypeVO> promotionTypes = new ArrayList();

    public final List<PromotionTypeVO> getPromotionTypes() {
        return this.promotionTypes;
    }
}
