/*
 * Carries one notification's details under "notificationDetail". There is no setter and no
 * default, so getNotificationDetail returns null unless the parsed JSON had that key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class EcommerceNotiDetailResponse extends BaseResponse {
    @SerializedName("notificationDetail")
    private NotificationVO notificationDetail;

    public EcommerceNotiDetailResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final NotificationVO getNotificationDetail() {
        return this.notificationDetail;
    }
}
