/*
 * Holds one mutable ourServicesId for Gson, which starts at 0, and the setter stores any Integer,
 * null included.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class OurServiceDetailRequest {
    @SerializedName("ourServicesId")
    private Integer ourServicesId = 0;

    public final Integer getOurServicesId() {
        return this.ourServicesId;
    }

    public final void setOurServicesId(Integer ourServicesId) {
        this.ourServicesId = ourServicesId;
    }
}
