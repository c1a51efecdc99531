/*
 * Gson model of one point transaction: its type, time, branch and point count.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class PointHistory {
    /**
     * Free text from the server; no set of values is enforced here.
     */
    @SerializedName("txnType")
    private String txnType;

    @SerializedName("txnDateTime")
    private String txnDateTime;

    @SerializedName("branchName")
    private String branchName;

    /**
     * Boxed Long that is null when the key is missing, so it needs a check before unboxing.
     */
    @SerializedName("point")
    private Long point;

    public PointHistory() {
    }

    public final String getTxnType() {
        return this.txnType;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final Long getPoint() {
        return this.point;
    }
}
