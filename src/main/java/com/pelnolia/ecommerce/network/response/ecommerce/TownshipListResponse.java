/*
 * Reads the township list from the top-level JSON key townshipList rather than from a nested data
 * object, alongside BaseResponse. The list starts empty, so a missing key yields an empty list,
 * while the setter can still store null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class TownshipListResponse extends BaseResponse {
    @SerializedName("townshipList")
    private List<EcommerceTownshipVO> townshipList = new ArrayList();

    public TownshipListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<EcommerceTownshipVO> getTownshipList() {
        return this.townshipList;
    }

    public final void setTownshipList(List<EcommerceTownshipVO> townshipList) {
        this.townshipList = townshipList;
    }
}
