/*
 * Reply listing LayerChargeVO entries under "data". Construction follows the masked pattern, where
 * the no-arg path defaults the final list to empty.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.LayerChargeVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LayerListResponse extends BaseResponse {
    @SerializedName("data")
    private final List<LayerChargeVO> data;

    // Bit 0 of the mask selects the default (empty list) value
    public LayerListResponse(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public final List<LayerChargeVO> getData() {
        return this.data;
    }

    public LayerListResponse(List<LayerChargeVO> list) {
        super(null, null, null, null, 0, null, 63, null);
        // Keeps the argument as is, so passing null directly leaves data null.
        this.data = list;
    }

    public LayerListResponse() {
        // Mask 1 swaps the null argument for a new empty ArrayList.
        this(null, 1, null);
    }
}
