/*
 * Mutable body that pairs an item reference with a member card number. Callers create it empty and
 * fill both values through the setters before it is serialized.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class GenerateCouponRequest {
    @SerializedName("itemReferenceNo")
    private String itemReferenceNo;

    @SerializedName("memberCardNo")
    private String memberCardNo;

    /**
     * Both fields start null, and Gson omits null fields, so a value never set is absent from the
     * JSON rather than sent as null.
     */
    public GenerateCouponRequest() {
    }

    public final String getItemReferenceNo() {
        return this.itemReferenceNo;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final void setItemReferenceNo(String itemReferenceNo) {
        this.itemReferenceNo = itemReferenceNo;
    }

    public final void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }
}
