/*
 * Lists the notification type codes, covering order progress, top-ups and spending, points,
 * coupons, offers, birthdays and first login. Each constant carries a @SerializedName and a type
 * string that both equal its own name, so Gson reads and writes the same text that getType
 * returns.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum NotiTypeCode {

    /**
     * The annotation value, the constructor argument and the constant name are kept equal by hand
     * and nothing checks them, so a new constant needs all three spelled alike or its JSON text
     * and getType() will disagree.
     */
    @SerializedName("ORDER_RECEIVED")ORDER_RECEIVED("ORDER_RECEIVED"),

    @SerializedName("ORDER_PROCESSING")ORDER_PROCESSING("ORDER_PROCESSING"),

    @SerializedName("ORDER_CONFIRMED")ORDER_CONFIRMED("ORDER_CONFIRMED"),

    @SerializedName("ORDER_PREPARE")ORDER_PREPARE("ORDER_PREPARE"),

    @SerializedName("ORDER_DELIVERY_PENDING")ORDER_DELIVERY_PENDING("ORDER_DELIVERY_PENDING"),

    @SerializedName("ORDER_ON_DELIVERY")ORDER_ON_DELIVERY("ORDER_ON_DELIVERY"),

    @SerializedName("ORDER_DELIVERED")ORDER_DELIVERED("ORDER_DELIVERED"),

    @SerializedName("ORDER_READY_TO_PICKUP")ORDER_READY_TO_PICKUP("ORDER_READY_TO_PICKUP"),

    @SerializedName("ORDER_PICKUP")ORDER_PICKUP("ORDER_PICKUP"),

    @SerializedName("ORDER_CANCELLED")ORDER_CANCELLED("ORDER_CANCELLED"),

    @SerializedName("ORDER_CASH_RECEIVED")ORDER_CASH_RECEIVED("ORDER_CASH_RECEIVED"),

    @SerializedName("TOPUP")TOPUP("TOPUP"),

    @SerializedName("SPENT_MONEY")SPENT_MONEY("SPENT_MONEY"),

    @SerializedName("RECEIVE_POINT")RECEIVE_POINT("RECEIVE_POINT"),

    @SerializedName("CLAIM_POINT")CLAIM_POINT("CLAIM_POINT"),

    @SerializedName("TRANSFER_POINT_RECEIVER")TRANSFER_POINT_RECEIVER("TRANSFER_POINT_RECEIVER"),

    @SerializedName("TRANSFER_POINT_SENDER")TRANSFER_POINT_SENDER("TRANSFER_POINT_SENDER"),

    @SerializedName("USE_POINT")USE_POINT("USE_POINT"),

    @SerializedName("USE_COUPON")USE_COUPON("USE_COUPON"),

    @SerializedName("NEW_POINT_REDEMPTION_PROGRAM")NEW_POINT_REDEMPTION_PROGRAM("NEW_POINT_REDEMPTION_PROGRAM"),

    @SerializedName("EXPIRE_POINT")EXPIRE_POINT("EXPIRE_POINT"),

    @SerializedName("NEW_COUPON")NEW_COUPON("NEW_COUPON"),

    @SerializedName("EXPIRE_COUPON")EXPIRE_COUPON("EXPIRE_COUPON"),

    @SerializedName("NEW_OFFER")NEW_OFFER("NEW_OFFER"),

    @SerializedName("BIRTHDAY_COUPON")BIRTHDAY_COUPON("BIRTHDAY_COUPON"),

    @SerializedName("FIRST_TIME_LOGIN")FIRST_TIME_LOGIN("FIRST_TIME_LOGIN");

    /**
     * Holds the same text as name() for each constant listed above.
     */
    private final String type;

    NotiTypeCode(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
