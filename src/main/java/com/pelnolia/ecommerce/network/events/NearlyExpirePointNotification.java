/*
 * Immutable record of four strings for a points-expiry message, filled from JSON by Gson through
 * @SerializedName keys and read through getters. pointExpiredDate is kept exactly as received,
 * with no date parsing or validation.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NearlyExpirePointNotification {
    /**
     * body is bound to pointMessage and title to pointTitle, the same keys the other point message
     * classes here use for these values.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("pointExpiredDate")
    private final String pointExpiredDate;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("pointTitle")
    private final String title;

    /**
     * All four are null-checked before assignment. Gson-built instances that skip this constructor
     * can still hold null for a missing key.
     */
    public NearlyExpirePointNotification(String notiType, String title, String body, String pointExpiredDate) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pointExpiredDate, "pointExpiredDate");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.pointExpiredDate = pointExpiredDate;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getPointExpiredDate() {
        return this.pointExpiredDate;
    }

    public final String getTitle() {
        return this.title;
    }
}
