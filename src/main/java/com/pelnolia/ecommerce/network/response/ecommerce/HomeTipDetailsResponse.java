/*
 * Reply for one home tip's details, whose body comes from the JSON "homeTipDetail" key, not
 * "data", even though the field and accessors are named data.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class HomeTipDetailsResponse extends BaseResponse {
    @SerializedName("homeTipDetail")
    private HomeTipDetailsResponseBody data;

    public HomeTipDetailsResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final HomeTipDetailsResponseBody getData() {
        return this.data;
    }

    public final void setData(HomeTipDetailsResponseBody homeTipDetailsResponseBody) {
        this.data = homeTipDetailsResponseBody;
    }
}
