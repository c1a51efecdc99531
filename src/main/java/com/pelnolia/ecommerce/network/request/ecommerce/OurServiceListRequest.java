/*
 * Holds a mutable page number for Gson, starting at 0, and the setter stores any Integer, null
 * included.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class OurServiceListRequest {
    @SerializedName("pageNo")
    private Integer pageNo = 0;

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
