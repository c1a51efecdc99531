/*
 * Holds one notification id, serialized as notificationId; the setter allows one instance to be
 * reused for another notification.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class EcommerceNotiDetailRequest {

    @SerializedName("notificationId")
    private long notificationId;

    public EcommerceNotiDetailRequest(long notificationId) {
        this.notificationId = notificationId;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public final void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}
