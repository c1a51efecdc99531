/*
 * Requests one page of in-store promotions. The no-argument constructor calls the mask constructor
 * with page 0 and mask 1; bit 1 swaps the 0 for 1, so a default instance asks for page 1. The
 * marker argument is never read.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InStorePromotionListRequest {

    @SerializedName("pageNo")
    private final int pageNo;

    public InStorePromotionListRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    // A set bit 1 in mask replaces the page number with its default of 1.
    public InStorePromotionListRequest(int pageNo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 1 : pageNo);
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public InStorePromotionListRequest() {
        this(0, 1, null);
    }
}
