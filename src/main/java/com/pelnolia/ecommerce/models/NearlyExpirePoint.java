/*
 * Gson model of one batch of points that is close to expiry: when it was received, when it
 * expires, and how many points it holds.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class NearlyExpirePoint {
    @SerializedName("receiveDate")
    private String receiveDate;

    @SerializedName("expireDate")
    private String expireDate;

    /**
     * Boxed Long, so a missing count is null and unboxing it throws.
     */
    @SerializedName("point")
    private Long point;

    public NearlyExpirePoint() {
    }

    public final String getReceiveDate() {
        return this.receiveDate;
    }

    public final String getExpireDate() {
        return this.expireDate;
    }

    public final Long getPoint() {
        return this.point;
    }
}
