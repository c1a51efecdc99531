/*
 * Carries a SubCategoryListResponseBody under the JSON key data. The field starts null, so getData
 * returns null until parsing or setData provides a body.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class SubCategoryListResponse extends BaseResponse {
    @SerializedName("data")
    private SubCategoryListResponseBody data;

    public SubCategoryListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final SubCategoryListResponseBody getData() {
        return this.data;
    }

    public final void setData(SubCategoryListResponseBody data) {
        this.data = data;
    }
}
