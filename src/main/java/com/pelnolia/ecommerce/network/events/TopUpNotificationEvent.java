package com.pelnolia.ecommerce.network.events;

import i.f.c.e0.SerializedName;

import l.r.b.Intrinsics;

/**
 * Top-up transaction notification payload. Amounts and the transaction time are plain strings.
 * Nothing here parses them or checks topupAmountText against currentAmountText and
 * balanceAmountText.
 */
public final class TopUpNotificationEvent {
    /**
     * Same key set as SpentNotificationEvent with "topupAmountText" in place of "spentAmountText",
     * so the remaining fields cannot tell the two apart.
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
    @SerializedName("txnDateTime")
    private final String txnDateTime;

    /**
     * All nine arguments are Strings, so the compiler will not catch two swapped amounts. Keep the
     * order from notiType through balanceAmountText.
     */
    public TopUpNotificationEvent(String notiType, String messageTitle, String messageDescription, String name, String cardNo, String txnDateTime, String currentAmountText, String topupAmountText, String balanceAmountText) {
        Intrinsics.e(notiType, "notiType");
        Intrinsics.e(messageTitle, "messageTitle");
        Intrinsics.e(messageDescription, "messageDescription");
        Intrinsics.e(name, "name");
        Intrinsics.e(cardNo, "cardNo");
        Intrinsics.e(txnDateTime, "txnDateTime");
        Intrinsics.e(currentAmountText, "currentAmountText");
        Intrinsics.e(topupAmountText, "topupAmountText");
        Intrinsics.e(balanceAmountText, "balanceAmountText");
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
