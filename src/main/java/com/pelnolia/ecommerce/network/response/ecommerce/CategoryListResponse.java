/*
 * Outer layer: Gson reads the "data" object into CategoryListResponseBody, which in turn holds the
 * category list. getData is null if the key is absent.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class CategoryListResponse extends BaseResponse {
    @SerializedName("data")
    private CategoryListResponseBody data;

    public CategoryListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CategoryListResponseBody getData() {
        return this.data;
    }
}
