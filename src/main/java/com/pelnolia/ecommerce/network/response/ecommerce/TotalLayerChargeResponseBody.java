/*
 * Holds two display strings read from totalAmountText and layerChargesText. The constructor
 * rejects null for either one. Since there is no no-argument constructor, Gson creates parsed
 * instances without calling it, so either getter can return null for a missing key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TotalLayerChargeResponseBody {
    @SerializedName("layerChargesText")
    private final String layerChargesText;
    @SerializedName("totalAmountText")
    private final String totalAmountText;

    public TotalLayerChargeResponseBody(String totalAmountText, String layerChargesText) {
        Intrinsics.checkNotNullParameter(totalAmountText, "totalAmountText");
        Intrinsics.checkNotNullParameter(layerChargesText, "layerChargesText");
        this.totalAmountText = totalAmountText;
        this.layerChargesText = layerChargesText;
    }

    public final String getLayerChargesText() {
        return this.layerChargesText;
    }

    public final String getTotalAmountText() {
        return this.totalAmountText;
    }
}
