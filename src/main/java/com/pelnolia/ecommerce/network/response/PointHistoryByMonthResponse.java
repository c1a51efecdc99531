/*
 * Gson reads the "pointHistoryList" array into PointHistoryByMonth items, one per month. A reply
 * without that key leaves the list null rather than empty.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.PointHistoryByMonth;
import java.util.List;

/**
 * Points received and used, month by month.
 */
public final class PointHistoryByMonthResponse extends BaseResponse {
    @SerializedName("pointHistoryList")
    private List<PointHistoryByMonth> pointHistoryList;

    public PointHistoryByMonthResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<PointHistoryByMonth> getPointHistoryList() {
        return this.pointHistoryList;
    }
}
