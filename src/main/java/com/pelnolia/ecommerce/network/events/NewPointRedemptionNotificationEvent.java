/*
 * Immutable record of four strings for a point-redemption message, bound to JSON by Gson's
 * @SerializedName. promotionRefNo is the only key here that none of the other point message
 * classes in this package use.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewPointRedemptionNotificationEvent {
    /**
     * Held as body, but bound to the JSON key pointMessage; title below likewise maps to
     * pointTitle.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("promotionRefNo")
    private final String promotionRefNo;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("pointTitle")
    private final String title;

    /**
     * The checks precede every assignment. Instances Gson allocates without this constructor skip
     * them.
     */
    public NewPointRedemptionNotificationEvent(String notiType, String title, String body, String promotionRefNo) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(promotionRefNo, "promotionRefNo");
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
