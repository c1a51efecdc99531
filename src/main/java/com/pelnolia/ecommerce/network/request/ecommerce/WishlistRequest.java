/*
 * Mutable request body holding a nullable page number for Gson's pageNo key. The one-argument
 * constructor and the setter accept null, while the no-argument constructor starts at page 0.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WishlistRequest {
    @SerializedName("pageNo")
    private Integer pageNo;

    public WishlistRequest() {
        // Mask 1 replaces the null argument, so pageNo starts at 0 rather than null.
        this(null, 1, null);
    }

    public WishlistRequest(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public WishlistRequest(Integer pageNo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : pageNo);
    }
}
