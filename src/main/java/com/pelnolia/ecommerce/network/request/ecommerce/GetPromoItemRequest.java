/*
 * Holds a mutable page number and promotion type code; the promotionType field is written under
 * the shorter JSON key promoType.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetPromoItemRequest {

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("promoType")
    private int promotionType;

    public GetPromoItemRequest(int pageNo, int promotionType) {
        this.pageNo = pageNo;
        this.promotionType = promotionType;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPromotionType() {
        return this.promotionType;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public  GetPromoItemRequest(int pageNo, int promotionType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults the page to 1 and bit 2 defaults the type to 0; the no-argument
        // constructor passes mask 3, so it yields page 1 and type 0 whatever values it passes
        // alongside.
        this((mask & 1) != 0 ? 1 : pageNo, (mask & 2) != 0 ? 0 : promotionType);
    }

    public  GetPromoItemRequest() {
        this(0, 0, 3, null);
    }
}
