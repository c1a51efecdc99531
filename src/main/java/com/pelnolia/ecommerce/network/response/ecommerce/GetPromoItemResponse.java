/*
 * Reply carrying a list of promotion products under the "data" key, alongside the shared
 * BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class GetPromoItemResponse extends BaseResponse {
    @SerializedName("data")
    private final List<PromotionProductVO> data = new ArrayList();

    public GetPromoItemResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<PromotionProductVO> getData() {
        return this.data;
    }
}
