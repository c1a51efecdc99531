/*
 * Mutable redemption body holding an item reference, a member card, a point value as text and a
 * boxed quantity. Each value is set through its setter after the empty constructor.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class GeneratePointRedemptionRequest {
    @SerializedName("itemReferenceNo")
    private String itemReferenceNo;

    @SerializedName("memberCardNo")
    private String memberCardNo;

    /**
     * point is a String, so whatever text the caller sets goes out as a JSON string, not as a
     * number.
     */
    @SerializedName("point")
    private String point;

    /**
     * qty is a boxed Integer. Left unset it stays null and Gson drops the key; a set value goes
     * out as a JSON number.
     */
    @SerializedName("qty")
    private Integer qty;

    public GeneratePointRedemptionRequest() {
    }

    public final String getItemReferenceNo() {
        return this.itemReferenceNo;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getPoint() {
        return this.point;
    }

    public final Integer getQty() {
        return this.qty;
    }

    public final void setItemReferenceNo(String itemReferenceNo) {
        this.itemReferenceNo = itemReferenceNo;
    }

    public final void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public final void setPoint(String point) {
        this.point = point;
    }

    public final void setQty(Integer qty) {
        this.qty = qty;
    }
}
