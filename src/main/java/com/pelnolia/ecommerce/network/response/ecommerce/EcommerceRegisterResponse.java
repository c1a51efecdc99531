/*
 * Carries the user record a registration call returns, read by Gson from the "data" key beside the
 * BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class EcommerceRegisterResponse extends BaseResponse {
    @SerializedName("data")
    private UserVO data;

    public EcommerceRegisterResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final UserVO getData() {
        return this.data;
    }

    public final void setData(UserVO userVO) {
        this.data = userVO;
    }
}
