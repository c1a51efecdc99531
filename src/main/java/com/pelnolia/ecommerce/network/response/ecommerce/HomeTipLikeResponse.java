/*
 * Reply to a home tip like call, where Gson reads the "homeTipLike" key into the field that
 * getData and setData expose.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class HomeTipLikeResponse extends BaseResponse {
    @SerializedName("homeTipLike")
    private HomeTipLikeResponseBody data;

    public HomeTipLikeResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final HomeTipLikeResponseBody getData() {
        return this.data;
    }

    public final void setData(HomeTipLikeResponseBody homeTipLikeResponseBody) {
        this.data = homeTipLikeResponseBody;
    }
}
