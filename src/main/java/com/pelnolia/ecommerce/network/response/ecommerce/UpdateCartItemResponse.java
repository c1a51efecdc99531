/*
 * Carries an UpdateCartItemResponseBody under the JSON key data. The field begins null, so getData
 * returns null until parsing or setData supplies a body.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class UpdateCartItemResponse extends BaseResponse {
    @SerializedName("data")
    private UpdateCartItemResponseBody data;

    public UpdateCartItemResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final UpdateCartItemResponseBody getData() {
        return this.data;
    }

    public final void setData(UpdateCartItemResponseBody data) {
        this.data = data;
    }
}
