/*
 * Immutable record of five strings for a birthday coupon message, each bound by Gson's
 * @SerializedName to a JSON key with the same name as the field. The constructor rejects nulls and
 * the getters return the stored strings untouched. Nothing is parsed, so the expiry date and
 * reference number reach callers as raw text.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayCouponNotificationEvent {
    /**
     * The annotation string, not the field name, decides the JSON key. A field can be renamed
     * freely, but changing this string stops it matching existing JSON.
     */
    @SerializedName("couponExpiryDate")
    private final String couponExpiryDate;
    @SerializedName("couponMessage")
    private final String couponMessage;
    @SerializedName("couponRefNo")
    private final String couponRefNo;
    @SerializedName("couponTitle")
    private final String couponTitle;
    @SerializedName("notiType")
    private final String notiType;

    public BirthdayCouponNotificationEvent(String notiType, String couponTitle, String couponMessage, String couponRefNo, String couponExpiryDate) {
        // The checks run before any assignment, so a null argument throws before a partly filled
        // object exists. An instance that Gson allocates without calling this constructor skips
        // them, and a missing key then leaves its field null.
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(couponTitle, "couponTitle");
        Intrinsics.checkNotNullParameter(couponMessage, "couponMessage");
        Intrinsics.checkNotNullParameter(couponRefNo, "couponRefNo");
        Intrinsics.checkNotNullParameter(couponExpiryDate, "couponExpiryDate");
        this.notiType = notiType;
        this.couponTitle = couponTitle;
        this.couponMessage = couponMessage;
        this.couponRefNo = couponRefNo;
        this.couponExpiryDate = couponExpiryDate;
    }

    public final String getCouponExpiryDate() {
        return this.couponExpiryDate;
    }

    public final String getCouponMessage() {
        return this.couponMessage;
    }

    public final String getCouponRefNo() {
        return this.couponRefNo;
    }

    public final String getCouponTitle() {
        return this.couponTitle;
    }

    public final String getNotiType() {
        return this.notiType;
    }
}
