/*
 * Response envelope whose data field holds a ProductByQRVO, which carries only a product id; data
 * is null until Gson sets it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ProductByQRResponse extends BaseResponse {
    @SerializedName("data")
    private ProductByQRVO data;

    public ProductByQRResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final ProductByQRVO getData() {
        return this.data;
    }
}
