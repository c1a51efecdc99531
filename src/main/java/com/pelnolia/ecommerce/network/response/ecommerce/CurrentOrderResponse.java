/*
 * Holds a list of orders under the JSON key "data". The constructor assigns an empty list, so
 * getData returns an empty list instead of null when the key is missing.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.OrderVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CurrentOrderResponse extends BaseResponse {

    @SerializedName("data")
    private final List<OrderVO> data;

    public CurrentOrderResponse() {
        super(null, null, null, null, 0, null, 63, null);
        this.data = new ArrayList();
    }

    public final List<OrderVO> getData() {
        return this.data;
    }
}
