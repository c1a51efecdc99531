/*
 * Immutable record of seven strings for a received point transfer, bound to JSON by Gson's
 * @SerializedName. Its fields and keys are identical to TransferPointNotificationEvent. The same
 * JSON binds to either, and the class a caller requests decides which object results. Point values
 * and the transfer time stay unparsed text.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiveTransferPointNotificationEvent {
    /**
     * Held as body, but bound to the JSON key pointMessage; title maps to pointTitle in the same
     * way.
     */
    @SerializedName("pointMessage")
    private final String body;
    @SerializedName("currentPoint")
    private final String currentPoint;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("pointBalance")
    private final String pointBalance;
    @SerializedName("pointTitle")
    private final String title;
    @SerializedName("transferDateTime")
    private final String transferDateTime;
    /**
     * transferPoint, currentPoint and pointBalance are independent strings. Nothing here relates
     * them, so balance arithmetic happens in callers after parsing, and they must handle
     * non-numeric text.
     */
    @SerializedName("transferPoint")
    private final String transferPoint;

    /**
     * Every parameter is a String and the order differs from the field order above, so misplaced
     * arguments compile silently. A null throws before assignment unless Gson bypasses this
     * constructor.
     */
    public ReceiveTransferPointNotificationEvent(String notiType, String title, String body, String pointBalance, String currentPoint, String transferPoint, String transferDateTime) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pointBalance, "pointBalance");
        Intrinsics.checkNotNullParameter(currentPoint, "currentPoint");
        Intrinsics.checkNotNullParameter(transferPoint, "transferPoint");
        Intrinsics.checkNotNullParameter(transferDateTime, "transferDateTime");
        this.notiType = notiType;
        this.title = title;
        this.body = body;
        this.pointBalance = pointBalance;
        this.currentPoint = currentPoint;
        this.transferPoint = transferPoint;
        this.transferDateTime = transferDateTime;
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

    public final String getTitle() {
        return this.title;
    }

    public final String getTransferDateTime() {
        return this.transferDateTime;
    }

    public final String getTransferPoint() {
        return this.transferPoint;
    }
}
