/*
 * Outer layer: Gson reads "data" into CheckCouponResponseBody. Callers must check getData for null
 * before reading the coupon.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class CheckCouponResponse extends BaseResponse {
    @SerializedName("data")
    private CheckCouponResponseBody data;

    public CheckCouponResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final CheckCouponResponseBody getData() {
        return this.data;
    }
}
