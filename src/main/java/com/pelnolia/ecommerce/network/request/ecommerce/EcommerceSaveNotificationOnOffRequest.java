/*
 * Carries one integer notification status under the notiStatus key. The no-argument constructor
 * passes 0 with mask 1, and the mask constructor replaces that 0 with 1, so a default instance
 * holds status 1.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EcommerceSaveNotificationOnOffRequest {
    @SerializedName("notiStatus")
    private int notiStatus;

    public EcommerceSaveNotificationOnOffRequest(int notiStatus) {
        this.notiStatus = notiStatus;
    }

    public final int getNotiStatus() {
        return this.notiStatus;
    }

    /**
     * Any int is accepted; no range is enforced.
     */
    public final void setNotiStatus(int notiStatus) {
        this.notiStatus = notiStatus;
    }

    // A set bit 1 in mask replaces the status with its default of 1.
    public  EcommerceSaveNotificationOnOffRequest(int notiStatus, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 1 : notiStatus);
    }

    public  EcommerceSaveNotificationOnOffRequest() {
        this(0, 1, null);
    }

}
