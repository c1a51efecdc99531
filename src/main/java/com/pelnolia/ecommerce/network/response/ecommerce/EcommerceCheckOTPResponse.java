/*
 * Wraps the result of a one-time code check under "data"; getData returns null unless the response
 * JSON supplied that key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class EcommerceCheckOTPResponse extends BaseResponse {
    @SerializedName("data")
    private EcommerceCheckOTPResponseBody data;

    public EcommerceCheckOTPResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final EcommerceCheckOTPResponseBody getData() {
        return this.data;
    }
}
