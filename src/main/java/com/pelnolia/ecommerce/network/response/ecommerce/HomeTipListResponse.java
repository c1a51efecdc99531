/*
 * Reply holding the list of home tips under the "homeTipList" key, together with the shared
 * BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class HomeTipListResponse extends BaseResponse {
    @SerializedName("homeTipList")
    private List<HomeTipVO> homeTipList = new ArrayList();

    public HomeTipListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<HomeTipVO> getHomeTipList() {
        return this.homeTipList;
    }

    public final void setHomeTipList(List<HomeTipVO> list) {
        this.homeTipList = list;
    }
}
