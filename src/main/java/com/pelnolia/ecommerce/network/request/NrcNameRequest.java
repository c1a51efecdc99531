/*
 * Names the division whose NRC names are asked for. divisionId is a primitive int, so a request
 * whose setter was never called sends 0.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class NrcNameRequest {
    @SerializedName("divisionId")
    private int divisionId;

    public NrcNameRequest() {
    }

    public final int getDivisionId() {
        return this.divisionId;
    }

    public final void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }
}
