/*
 * Mutable request body holding one nullable division id, which Gson writes under the divisionId
 * key; setDivisionId can replace it, including with null, before the body is sent.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class TownshipListRequest {
    @SerializedName("divisionId")
    private Long divisionId;

    public TownshipListRequest(Long divisionId) {
        this.divisionId = divisionId;
    }

    public final Long getDivisionId() {
        return this.divisionId;
    }

    public final void setDivisionId(Long divisionId) {
        this.divisionId = divisionId;
    }
}
