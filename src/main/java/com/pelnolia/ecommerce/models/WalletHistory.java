/*
 * Represents one wallet history entry parsed by Gson. The constructor copies transactionTypeText
 * into both the final transactionTypeText field and the mutable txnTypeText field, and sets
 * branchName to empty. After that the two text fields are independent: only txnTypeText has a
 * setter, and each has its own JSON key. A mask constructor supplies empty-string defaults for the
 * no-argument form.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WalletHistory {

    @SerializedName("amount")
    private String amount;

    @SerializedName("amountText")
    private String amountText;

    @SerializedName("branchName")
    private String branchName;

    /**
     * The annotation, not the field name, decides that this is read from the key txnType.
     */
    @SerializedName("txnType")
    private String transactionType;

    /**
     * Final with no setter, so in code it keeps the constructor value; getTxnTypeText may later
     * differ from it.
     */
    @SerializedName("transactionTypeText")
    private final String transactionTypeText;

    @SerializedName("txnDateTime")
    private String txnDateTime;

    @SerializedName("txnTypeText")
    private String txnTypeText;

    @SerializedName("unit")
    private final String unit;

    public WalletHistory(String transactionType, String amount, String amountText, String unit, String txnDateTime, String transactionTypeText) {
        this.transactionType = transactionType;
        this.amount = amount;
        this.amountText = amountText;
        this.unit = unit;
        this.txnDateTime = txnDateTime;
        this.transactionTypeText = transactionTypeText;
        // branchName is not a constructor argument; it starts empty, and only setBranchName or
        // parsing changes it.
        this.branchName = "";
        // Seeds txnTypeText with the same text. For example, passing "Top up" makes both text
        // getters return "Top up" until setTxnTypeText or the txnTypeText key replaces one of
        // them.
        this.txnTypeText = transactionTypeText;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getTransactionTypeText() {
        return this.transactionTypeText;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }

    public final String getTxnTypeText() {
        return this.txnTypeText;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public final void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public final void setTxnTypeText(String txnTypeText) {
        this.txnTypeText = txnTypeText;
    }

    /**
     * Each set mask bit turns the matching argument into an empty string: bit 1 transactionType, 2
     * amount, 4 amountText, 8 unit, 16 txnDateTime and 32 transactionTypeText.
     */
    public WalletHistory(String transactionType, String amount, String amountText, String unit, String txnDateTime, String transactionTypeText, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : transactionType, (mask & 2) != 0 ? "" : amount, (mask & 4) != 0 ? "" : amountText, (mask & 8) != 0 ? "" : unit, (mask & 16) != 0 ? "" : txnDateTime, (mask & 32) != 0 ? "" : transactionTypeText);
    }

    public WalletHistory() {
        // 63 sets all six bits, so every argument becomes an empty string and no String field
        // starts null.
        this(null, null, null, null, null, null, 63, null);
    }
}
