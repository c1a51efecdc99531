/*
 * Sends the notification switch state as notiStatus. It is a boxed Integer, so it is omitted from
 * the JSON until setNotiStatus is given a value.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class SaveNotificationOnOffRequest {
    @SerializedName("notiStatus")
    private Integer notiStatus;

    public SaveNotificationOnOffRequest() {
    }

    public final Integer getNotiStatus() {
        return this.notiStatus;
    }

    public final void setNotiStatus(Integer notiStatus) {
        this.notiStatus = notiStatus;
    }
}
