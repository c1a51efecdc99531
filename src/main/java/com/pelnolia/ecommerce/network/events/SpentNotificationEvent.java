/*
 * Immutable record of nine strings describing a spending transaction message. It holds a title and
 * description, a name and card number, the transaction time, and three amount texts. Gson binds
 * each field to the JSON key with the same name through @SerializedName. Its layout matches
 * TopUpNotificationEvent except for spentAmountText in place of topupAmountText. No value is
 * parsed, formatted or checked against another here.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SpentNotificationEvent {
    /**
     * balanceAmountText, currentAmountText and spentAmountText are all strings. Nothing here
     * confirms they are numbers or that the balance follows from the other two, so callers must
     * parse them and cope with bad text.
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
    @SerializedName("spentAmountText")
    private final String spentAmountText;
    /**
     * Kept as received, with no date parsing or time zone handling.
     */
    @SerializedName("txnDateTime")
    private final String txnDateTime;

    /**
     * The parameter order differs from the field order above, and all nine parameters are Strings,
     * so misordered arguments compile silently. Each is null-checked before assignment. An
     * instance Gson allocates without this constructor skips the checks, and a missing key then
     * leaves its field null.
     */
    public SpentNotificationEvent(String notiType, String messageTitle, String messageDescription, String name, String cardNo, String txnDateTime, String currentAmountText, String spentAmountText, String balanceAmountText) {
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(messageTitle, "messageTitle");
        Intrinsics.checkNotNullParameter(messageDescription, "messageDescription");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cardNo, "cardNo");
        Intrinsics.checkNotNullParameter(txnDateTime, "txnDateTime");
        Intrinsics.checkNotNullParameter(currentAmountText, "currentAmountText");
        Intrinsics.checkNotNullParameter(spentAmountText, "spentAmountText");
        Intrinsics.checkNotNullParameter(balanceAmountText, "balanceAmountText");
        this.notiType = notiType;
        this.messageTitle = messageTitle;
        this.messageDescription = messageDescription;
        this.name = name;
        this.cardNo = cardNo;
        this.txnDateTime = txnDateTime;
        this.currentAmountText = currentAmountText;
        this.spentAmountText = spentAmountText;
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

    public final String getSpentAmountText() {
        return this.spentAmountText;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }
}
