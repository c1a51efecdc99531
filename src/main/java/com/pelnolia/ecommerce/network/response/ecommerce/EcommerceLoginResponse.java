/*
 * Wraps the logged-in user's data under "data". It is null until Gson fills it or setData is
 * called, and setData replaces it without any check.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class EcommerceLoginResponse extends BaseResponse {
    @SerializedName("data")
    private UserVO data;

    public EcommerceLoginResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final UserVO getData() {
        return this.data;
    }

    public final void setData(UserVO userVO) {
        this.data = userVO;
    }
}
