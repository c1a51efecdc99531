/*
 * Immutable record of seven strings for a received-points message, bound to JSON through Gson's
 * @SerializedName and read via getters. It shares the pointMessage, pointTitle, pointBalance and
 * currentPoint keys with the claim and transfer classes. Only receivePoint and receiveDateTime are
 * its own. Nothing is parsed or cross-checked.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReceivedPointNotificationEvent {
    /**
     * Held as body, but read from and written to pointMessage; title is likewise bound to
     * pointTitle.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("currentPoint")
    private final String currentPoint;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("pointBalance")
    private final String pointBalance;
    @SerializedName("receiveDateTime")
    private final String receiveDateTime;
    /**
     * receivePoint is text. A caller that adds it to currentPoint must parse both and decide what
     * to do with text that is not a number.
     */
    @SerializedName("receivePoint")
    private final String receivePoint;
    @SerializedName("pointTitle")
    private final String title;

    /**
     * The seven checks run before any assignment, so a direct call with a null leaves no object
     * behind. Since all parameters are Strings, swapped arguments are not caught. Gson allocation
     * without this constructor skips the checks.
     */
    public ReceivedPointNotificationEvent(String notiType, String title, String body, String pointBalance, String currentPoint, String receivePoint, String receiveDateTime) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pointBalance, "pointBalance");
        Intrinsics.checkNotNullParameter(currentPoint, "currentPoint");
        Intrinsics.checkNotNullParameter(receivePoint, "receivePoint");
        Intrinsics.checkNotNullParameter(receiveDateTime, "receiveDateTime");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.pointBalance = pointBalance;
        this.currentPoint = currentPoint;
        this.receivePoint = receivePoint;
        this.receiveDateTime = receiveDateTime;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCurrentPoint() {
        return this.currentPoint;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getPointBalance() {
        return this.pointBalance;
    }

    public final String getReceiveDateTime() {
        return this.receiveDateTime;
    }

    public final String getReceivePoint() {
        return this.receivePoint;
    }

    public final String getTitle() {
        return this.title;
    }
}
