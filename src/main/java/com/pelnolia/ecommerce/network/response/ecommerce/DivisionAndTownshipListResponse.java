/*
 * Holds divisions and townships as two separate flat lists; nothing in this class links a township
 * to its division. Both start as empty ArrayLists, so a response that lacks either key gives an
 * empty list, and either list can be replaced through its setter.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DivisionAndTownshipListResponse extends BaseResponse {
    @SerializedName("divisionList")
    private List<DivisionVO> divisionList = new ArrayList();
    @SerializedName("townshipList")
    private List<EcommerceTownshipVO> townshipList = new ArrayList();

    public DivisionAndTownshipListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<DivisionVO> getDivisionList() {
        return this.divisionList;
    }

    public final List<EcommerceTownshipVO> getTownshipList() {
        return this.townshipList;
    }

    /**
     * Setting null here makes getDivisionList return null and loses the empty-list default.
     */
    public final void setDivisionList(List<DivisionVO> list) {
        this.divisionList = list;
    }

    public final void setTownshipList(List<EcommerceTownshipVO> list) {
        this.townshipList = list;
    }
}
