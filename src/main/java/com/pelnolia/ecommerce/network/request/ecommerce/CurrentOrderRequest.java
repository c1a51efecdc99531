/*
 * Sends one fixed page number under the pageNo key; unlike several sibling requests it has no
 * default-page constructor.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CurrentOrderRequest {


    @SerializedName("pageNo")
    private final int pageNo;

    public CurrentOrderRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    public final int getPageNo() {
        return this.pageNo;
    }
}
