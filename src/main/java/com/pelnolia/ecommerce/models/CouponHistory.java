/*
 * Gson model of one row of the coupon history; all four values are strings kept exactly as the
 * server sends them.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * One coupon event of the history: where and when, and its status ("selected", "used", ...).
 */
public final class CouponHistory {
    @SerializedName("couponName")
    private String couponName;

    @SerializedName("branchName")
    private String branchName;

    @SerializedName("txnDateTime")
    private String txnDateTime;

    /**
     * Free text, not an enum, so an unknown status arrives unchanged instead of failing to parse.
     */
    @SerializedName("status")
    private String status;

    public CouponHistory() {
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }

    public final String getStatus() {
        return this.status;
    }
}
