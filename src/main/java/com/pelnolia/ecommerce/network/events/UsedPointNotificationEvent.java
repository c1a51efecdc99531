/*
 * Immutable used-point push payload: the points used, when they were used, and two balance
 * figures, all kept as strings.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

/**
 * Used point push payload. title and body come from the "pointTitle" and "pointMessage" keys, as in
 * the other point notifications.
 */
public final class UsedPointNotificationEvent {
    @SerializedName("notiType")
    private final String notiType;

    @SerializedName("pointTitle")
    private final String title;

    @SerializedName("pointMessage")
    private final String body;

    /**
     * The point values are strings, not numbers, so a caller doing arithmetic must parse them and
     * handle a missing or non-numeric value.
     */
    @SerializedName("usedPoint")
    private final String usedPoint;

    @SerializedName("usedDateTime")
    private final String usedDateTime;

    /**
     * pointBalance and currentPoint are kept as two separate values exactly as sent; nothing here
     * relates one to the other.
     */
    @SerializedName("pointBalance")
    private final String pointBalance;

    @SerializedName("currentPoint")
    private final String currentPoint;

    /**
     * Seven string arguments in field order, so swapping pointBalance and currentPoint compiles
     * and goes unnoticed.
     */
    public UsedPointNotificationEvent(String notiType, String title, String body, String usedPoint, String usedDateTime, String pointBalance, String currentPoint) {
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.usedPoint = usedPoint;
        this.usedDateTime = usedDateTime;
        this.pointBalance = pointBalance;
        this.currentPoint = currentPoint;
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

    public final String getUsedPoint() {
        return this.usedPoint;
    }

    public final String getUsedDateTime() {
        return this.usedDateTime;
    }

    public final String getPointBalance() {
        return this.pointBalance;
    }

    public final String getCurrentPoint() {
        return this.currentPoint;
    }
}
