/*
 * Gson fills the notification list and the total from the response JSON, and either one is null
 * when its key is absent. For paging with NotificationRequest, a total of 45 with start 40 and
 * limit 20 means the last page holds 5 items.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.NotificationVO;
import java.util.List;

/**
 * One page of notifications and the total count, for paging.
 */
public final class NotificationResponse extends BaseResponse {
    @SerializedName("notificationVOList")
    private List<NotificationVO> notificationVOList;

    @SerializedName("totalCount")
    private Integer totalCount;

    public NotificationResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<NotificationVO> getNotificationVOList() {
        return this.notificationVOList;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }
}
