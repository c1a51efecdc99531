/*
 * Outer layer: Gson reads "data" into CheckoutPreloadResponseBody, the starting values for the
 * checkout form. getData returns null when that key is absent.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class CheckoutPreloadResponse extends BaseResponse {
    @SerializedName("data")
    private CheckoutPreloadResponseBody data;

    public CheckoutPreloadResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CheckoutPreloadResponseBody getData() {
        return this.data;
    }
}
