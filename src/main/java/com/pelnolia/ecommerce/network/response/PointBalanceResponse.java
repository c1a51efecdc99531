/*
 * Holds the member's point total from the "point" key; the boxed Long stays null when the reply
 * lacks it.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The member's point balance.
 */
public final class PointBalanceResponse extends BaseResponse {
    @SerializedName("point")
    private Long point;

    public PointBalanceResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final Long getPoint() {
        return this.point;
    }
}
