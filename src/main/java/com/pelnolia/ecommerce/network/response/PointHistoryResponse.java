/*
 * Gson maps a dated point-history reply into a list of PointHistory entries and two Long totals.
 * Each value is read through its getter and stays null when its key is absent.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.PointHistory;
import java.util.List;

/**
 * Point transactions between two dates, with the totals received and used.
 */
public final class PointHistoryResponse extends BaseResponse {
    @SerializedName("pointHistoryList")
    private List<PointHistory> pointHistoryList;

    /**
     * Boxed, so a missing total reads as null, not zero.
     */
    @SerializedName("totalReceivedPoint")
    private Long totalReceivedPoint;

    @SerializedName("totalUsedPoint")
    private Long totalUsedPoint;

    public PointHistoryResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<PointHistory> getPointHistoryList() {
        return this.pointHistoryList;
    }

    public final Long getTotalReceivedPoint() {
        return this.totalReceivedPoint;
    }

    public final Long getTotalUsedPoint() {
        return this.totalUsedPoint;
    }
}
