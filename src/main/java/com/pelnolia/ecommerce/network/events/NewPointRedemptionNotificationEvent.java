package com.pelnolia.ecommerce.network.events;

import i.f.c.e0.SerializedName;

import l.r.b.Intrinsics;

/**
 * New point redemption notification payload. It names the promotion by promotionRefNo, which is
 * kept as a string.
 */
public final class NewPointRedemptionNotificationEvent {
    /**
     * body and title map to the "pointMessage" and "pointTitle" keys, matching the other point
     * notifications.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("promotionRefNo")
    private final String promotionRefNo;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("pointTitle")
    private final String title;

    public NewPointRedemptionNotificationEvent(String notiType, String title, String body, String promotionRefNo) {
        Intrinsics.e(notiType, "notiType");
        Intrinsics.e(title, "title");
        Intrinsics.e(body, "body");
        Intrinsics.e(promotionRefNo, "promotionRefNo");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.promotionRefNo = promotionRefNo;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getPromotionRefNo() {
        return this.promotionRefNo;
    }

    public final String getTitle() {
        return this.title;
    }
}
