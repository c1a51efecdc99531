/*
 * Holds the two product ids to compare, written by Gson as firstProductId and secondProductId;
 * both are final.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CompareProductRequest {

    @SerializedName("firstProductId")
    private final long firstProductId;

    @SerializedName("secondProductId")
    private final long secondProductId;

    /**
     * The two ids are not checked against each other, so the same id passed twice is accepted
     * here.
     */
    public CompareProductRequest(long firstProductId, long secondProductId) {
        this.firstProductId = firstProductId;
        this.secondProductId = secondProductId;
    }

    public final long getFirstProductId() {
        return this.firstProductId;
    }

    public final long getSecondProductId() {
        return this.secondProductId;
    }
}
