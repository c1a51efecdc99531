/*
 * Wraps a TotalLayerChargeResponseBody under the JSON key data in a final field that only the
 * constructor sets.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TotalLayerChargeResponse extends BaseResponse {
    @SerializedName("data")
    private final TotalLayerChargeResponseBody data;

    public final TotalLayerChargeResponseBody getData() {
        return this.data;
    }

    public TotalLayerChargeResponse(TotalLayerChargeResponseBody totalLayerChargeResponseBody) {
        super(null, null, null, null, 0, null, 63, null);
        this.data = totalLayerChargeResponseBody;
    }

    /**
     * Only bit 0 of the mask matters: when it is set, the body argument becomes null. The marker
     * argument is not read.
     */
    public TotalLayerChargeResponse(TotalLayerChargeResponseBody totalLayerChargeResponseBody, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : totalLayerChargeResponseBody);
    }

    /**
     * Passes mask 1, so the body is replaced by null and the resulting instance has null data
     * until a parser fills the field.
     */
    public TotalLayerChargeResponse() {
        this(null, 1, null);
    }
}
