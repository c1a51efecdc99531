/*
 * Immutable request body that Gson serializes under the annotated keys, carrying a layer code, a
 * list of product ids and a total amount. The constructor rejects a null list but does not check
 * its elements, and the getters only read back the stored values.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TotalLayerChargeRequest {
    @SerializedName("layerCode")
    private final int layerCode;
    @SerializedName("productIdList")
    private final List<Long> productIdList;
    @SerializedName("totalAmount")
    private final long totalAmount;

    public TotalLayerChargeRequest(int layerCode, List<Long> productIdList, long totalAmount) {
        Intrinsics.checkNotNullParameter(productIdList, "productIdList");
        this.layerCode = layerCode;
        // The list is kept by reference, so any change the caller makes to it after construction
        // also appears in the request.
        this.productIdList = productIdList;
        this.totalAmount = totalAmount;
    }

    public final int getLayerCode() {
        return this.layerCode;
    }

    public final List<Long> getProductIdList() {
        return this.productIdList;
    }

    public final long getTotalAmount() {
        return this.totalAmount;
    }
}
