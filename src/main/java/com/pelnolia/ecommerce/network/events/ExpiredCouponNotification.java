/*
 * Immutable record of four strings for an expired-coupon message, bound to JSON by Gson's
 * @SerializedName and read through getters. Its fields and keys match NewCouponNotification
 * exactly, so the same JSON object binds to either class.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredCouponNotification {
    /**
     * body maps to the JSON key couponMessage, and title maps to couponTitle.
     * BirthdayCouponNotificationEvent uses these same keys for its own couponMessage and
     * couponTitle fields.
     */
    @SerializedName("couponMessage")
    private final String body;
    @SerializedName("couponRefNo")
    private final String couponRefNo;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("couponTitle")
    private final String title;

    /**
     * A null argument throws before any field is assigned. An instance Gson allocates without this
     * constructor bypasses these checks.
     */
    public ExpiredCouponNotification(String notiType, String title, String body, String couponRefNo) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(couponRefNo, "couponRefNo");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.couponRefNo = couponRefNo;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCouponRefNo() {
        return this.couponRefNo;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getTitle() {
        return this.title;
    }
}
