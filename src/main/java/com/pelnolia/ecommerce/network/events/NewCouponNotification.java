package com.pelnolia.ecommerce.network.events;

import i.f.c.e0.SerializedName;

import l.r.b.Intrinsics;

/**
 * New coupon notification payload with the same keys and fields as ExpiredCouponNotification. The
 * two differ only in their type.
 */
public final class NewCouponNotification {
    /**
     * body reads "couponMessage" and title reads "couponTitle".
     */
    @SerializedName("couponMessage")
    private final String body;
    @SerializedName("couponRefNo")
    private final String couponRefNo;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("couponTitle")
    private final String title;

    public NewCouponNotification(String notiType, String title, String body, String couponRefNo) {
        Intrinsics.e(notiType, "notiType");
        Intrinsics.e(title, "title");
        Intrinsics.e(body, "body");
        Intrinsics.e(couponRefNo, "couponRefNo");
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
