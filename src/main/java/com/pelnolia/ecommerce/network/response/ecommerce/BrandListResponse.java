/*
 * Outer layer whose "data" key Gson reads into BrandListResponseBody, which holds the brand and
 * sort lists. getData is null when the key is missing.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class BrandListResponse extends BaseResponse {
    @SerializedName("data")
    private BrandListResponseBody data;

    public BrandListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final BrandListResponseBody getData() {
        return this.data;
    }
}
