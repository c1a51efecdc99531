/*
 * Gson reads the "pointHistory" array into the same PointHistory type the dated reply fills from
 * "pointHistoryList". The two replies use different keys.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.PointHistory;
import java.util.List;

/**
 * The latest point transactions.
 */
public final class RecentPointTransactionResponse extends BaseResponse {
    @SerializedName("pointHistory")
    private List<PointHistory> pointHistory;

    public RecentPointTransactionResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<PointHistory> getPointHistory() {
        return this.pointHistory;
    }
}
