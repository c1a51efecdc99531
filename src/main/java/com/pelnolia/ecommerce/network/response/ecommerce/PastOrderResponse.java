/*
 * Response envelope for past orders held in a data array; the final list starts empty and has no
 * setter, so only Gson's reflective field writing puts orders into it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class PastOrderResponse extends BaseResponse {
    @SerializedName("data")
    private final List<OrderVO> data = new ArrayList<>();

    public PastOrderResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<OrderVO> getData() {
        return this.data;
    }
}
