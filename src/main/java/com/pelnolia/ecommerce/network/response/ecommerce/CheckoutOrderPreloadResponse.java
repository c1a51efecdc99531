/*
 * Outer layer: Gson reads "data" into CheckoutOrderPreloadResponseBody, the order summary. getData
 * is null when the key is missing, so callers check it first.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class CheckoutOrderPreloadResponse extends BaseResponse {
    @SerializedName("data")
    private CheckoutOrderPreloadResponseBody data;

    public CheckoutOrderPreloadResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CheckoutOrderPreloadResponseBody getData() {
        return this.data;
    }
}
