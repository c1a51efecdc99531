/*
 * Immutable record of seven strings for a claimed-points message, bound to JSON by Gson's
 * @SerializedName and read back through getters. Two fields, body and title, carry names that
 * differ from their JSON keys. Code using the getters and code reading the raw JSON therefore see
 * different names for the same values. Every point value and the claim time are kept as text, with
 * no parsing here.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimPointNotificationEvent {
    @SerializedName("claimDateTime")
    private final String claimDateTime;
    /**
     * claimPoint, currentPoint and pointBalance are strings, so arithmetic or ordering needs the
     * caller to parse them and cope with text that is not a number. Compared as strings, "9" sorts
     * after "10".
     */
    @SerializedName("claimPoint")
    private final String claimPoint;
    @SerializedName("currentPoint")
    private final String currentPoint;
    @SerializedName("pointBalance")
    private final String pointBalance;
    /**
     * Held as body, but read from and written to the JSON key pointMessage.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("notiType")
    private final String notiType;
    /**
     * Held as title, but bound to the JSON key pointTitle.
     */
    @SerializedName("pointTitle")
    private final String title;

    public ClaimPointNotificationEvent(String notiType, String title, String body, String pointBalance, String currentPoint, String claimPoint, String claimDateTime) {
        // All seven are checked in parameter order before any field is set. Every parameter is a
        // String, so swapping two arguments still compiles and only shows up as wrong values.
        // Instances Gson allocates without this constructor skip the checks.
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pointBalance, "pointBalance");
        Intrinsics.checkNotNullParameter(currentPoint, "currentPoint");
        Intrinsics.checkNotNullParameter(claimPoint, "claimPoint");
        Intrinsics.checkNotNullParameter(claimDateTime, "claimDateTime");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.pointBalance = pointBalance;
        this.currentPoint = currentPoint;
        this.claimPoint = claimPoint;
        this.claimDateTime = claimDateTime;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getClaimDateTime() {
        return this.claimDateTime;
    }

    public final String getClaimPoint() {
        return this.claimPoint;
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

    public final String getTitle() {
        return this.title;
    }
}
