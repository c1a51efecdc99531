/*
 * Gson builds this through the no-argument constructor and then fills both fields from the
 * response JSON, next to BaseResponse's own fields. Either getter returns null when the server
 * leaves its key out. Unboxing a null nearlyExpirePoint into a long throws NullPointerException.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.NearlyExpirePoint;
import java.util.List;

/**
 * Points that expire in the month asked for: the receipts and their total.
 */
public final class NearlyExpirePointResponse extends BaseResponse {
    @SerializedName("pointHistory")
    private List<NearlyExpirePoint> pointHistory;

    @SerializedName("nearlyExpirePoint")
    private Long nearlyExpirePoint;

    public NearlyExpirePointResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<NearlyExpirePoint> getPointHistory() {
        return this.pointHistory;
    }

    public final Long getNearlyExpirePoint() {
        return this.nearlyExpirePoint;
    }
}
