/*
 * Immutable used-coupon push payload in which every value is a string. The values are set once,
 * either through the constructor or by Gson from the matching keys.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

/**
 * Used coupon push payload. title and body come from the "couponTitle" and "couponMessage" keys,
 * as in the other coupon notifications.
 */
public final class UsedCouponNotificationEvent {
    /**
     * Stored as given; nothing here checks that it names a used-coupon notification.
     */
    @SerializedName("notiType")
    private final String notiType;

    @SerializedName("couponTitle")
    private final String title;

    @SerializedName("couponMessage")
    private final String body;

    @SerializedName("couponName")
    private final String couponName;

    @SerializedName("imagePath")
    private final String imagePath;

    /**
     * Stays a string in the server's format and is never parsed here.
     */
    @SerializedName("usedDateTime")
    private final String usedDateTime;

    /**
     * Takes its arguments in field order. All six are strings, so passing body before title
     * compiles and silently swaps them.
     */
    public UsedCouponNotificationEvent(String notiType, String title, String body, String couponName, String imagePath, String usedDateTime) {
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.couponName = couponName;
        this.imagePath = imagePath;
        this.usedDateTime = usedDateTime;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getUsedDateTime() {
        return this.usedDateTime;
    }
}
