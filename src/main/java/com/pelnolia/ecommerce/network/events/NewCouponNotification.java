/*
 * Immutable record of four strings for a new-coupon message, bound to JSON by Gson's
 * @SerializedName. Its layout and keys are identical to ExpiredCouponNotification; only the class
 * a caller asks for tells the two apart.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewCouponNotification {
    /**
     * body is read from couponMessage and title from couponTitle, so the getter names differ from
     * the JSON keys.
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
     * Null arguments throw before any field is set. A Gson instance created without this
     * constructor bypasses these checks.
     */
    public NewCouponNotification(String notiType, String title, String body, String couponRefNo) {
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
