/*
 * Gson fills the list from the "pointHistoryList" key, the same key the point-history replies use,
 * but into PointRedemption items. A missing key leaves it null.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.PointRedemption;
import java.util.List;

/**
 * Items that can be bought with points.
 */
public final class PointRedemptionResponse extends BaseResponse {
    @SerializedName("pointHistoryList")
    private List<PointRedemption> pointHistoryList;

    public PointRedemptionResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<PointRedemption> getPointHistoryList() {
        return this.pointHistoryList;
    }
}
