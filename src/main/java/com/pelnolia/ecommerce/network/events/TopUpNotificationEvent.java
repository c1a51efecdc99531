/*
 * Immutable record of nine strings describing a top-up transaction message. It holds a title and
 * description, a name and card number, the transaction time, and three amount texts. Gson binds
 * each field to a JSON key named like it through @SerializedName. The layout matches
 * SpentNotificationEvent except for topupAmountText in place of spentAmountText. No value is
 * parsed, formatted or checked against another.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TopUpNotificationEvent {
    /**
     * The three amount fields are strings. Nothing here checks that the balance equals the current
     * amount plus the top-up, or that any of them is numeric, so callers parse and validate them.
     */
    @SerializedName("balanceAmountText")
    private final String balanceAmountText;
    @SerializedName("cardNo")
    private final String cardNo;
    @SerializedName("currentAmountText")
    private final String currentAmountText;
    @SerializedName("messageDescription")
    private final String messageDescription;
    @SerializedName("messageTitle")
    private final String messageTitle;
    @SerializedName("name")
    private final String name;
    @SerializedName("notiType")
    private final String notiType;
    @SerializedName("topupAmountText")
    private final String topupAmountText;
    /**
     * Kept as raw text, with no date parsing or time zone handling.
     */
    @SerializedName("txnDateTime")
    private final String txnDateTime;

    /**
     * The parameter order differs from the field order above, and every parameter is a String, so
     * swapped arguments compile unnoticed. Nulls throw before any field is set. Gson instances
     * allocated without this constructor skip these checks and may hold null for missing keys.
     */
    public TopUpNotificationEvent(String notiType, String messageTitle, String messageDescription, String name, String cardNo, String txnDateTime, String currentAmountText, String topupAmountText, String balanceAmountText) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(messageTitle, "messageTitle");
        Intrinsics.checkNotNullParameter(messageDescription, "messageDescription");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cardNo, "cardNo");
        Intrinsics.checkNotNullParameter(txnDateTime, "txnDateTime");
        Intrinsics.checkNotNullParameter(currentAmountText, "currentAmountText");
        Intrinsics.checkNotNullParameter(topupAmountText, "topupAmountText");
        Intrinsics.checkNotNullParameter(balanceAmountText, "balanceAmountText");
        this.notiType = notiType;
        this.messageTitle = messageTitle;
        this.messageDescription = messageDescription;
        this.name = name;
        this.cardNo = cardNo;
        this.txnDateTime = txnDateTime;
        this.currentAmountText = currentAmountText;
        this.topupAmountText = topupAmountText;
        this.balanceAmountText = balanceAmountText;
    }

    public final String getBalanceAmountText() {
        return this.balanceAmountText;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getCurrentAmountText() {
        return this.currentAmountText;
    }

    public final String getMessageDescription() {
        return this.messageDescription;
    }

    public final String getMessageTitle() {
        return this.messageTitle;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final String getTopupAmountText() {
        return this.topupAmountText;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }
}
