/*
 * Wraps a forgot-password result body under "data". There is no default value, so getData returns
 * null unless Gson filled it from a response that has that key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class CustomerForgotPasswordResponse extends BaseResponse {

    @SerializedName("data")
    private CustomerForgotPasswordResponseBody data;

    public CustomerForgotPasswordResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CustomerForgotPasswordResponseBody getData() {
        return this.data;
    }
}
