/*
 * Requests one page of flash-sale items with an immutable page number. The no-argument constructor
 * passes 0 with mask 1, so the page becomes 1, not 0.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetFlashSaleItemRequest {

    @SerializedName("pageNo")
    private final int pageNo;

    public GetFlashSaleItemRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    // A set bit 1 in mask replaces the page number with its default of 1.
    public  GetFlashSaleItemRequest(int pageNo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The marker argument is never read; only bit 1 of mask is tested.
        this((mask & 1) != 0 ? 1 : pageNo);
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public GetFlashSaleItemRequest() {
        this(0, 1, null);
    }

}
