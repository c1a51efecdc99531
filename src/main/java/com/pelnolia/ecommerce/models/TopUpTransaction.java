/*
 * Records one wallet top-up transaction: its id, date-time string, the top-up amount and the
 * current and balance amounts, each with a text form. Gson fills the fields by their JSON keys.
 * The class implements Serializable, and every field is a primitive or a String, so Java
 * serialization can write the whole object.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class TopUpTransaction implements Serializable {

    /**
     * The only amount kept as an int; every other amount here is a String. It is the one value
     * callers can compute with directly, and it stays 0 when the key is absent.
     */
    @SerializedName("topupAmount")
    private int topupAmount;

    @SerializedName("txnId")
    private String txnId = "";

    /**
     * Date and time are kept as the raw string, with no parsing or format check here.
     */
    @SerializedName("txnDateTime")
    private String txnDateTime = "";

    @SerializedName("topupAmountText")
    private String topupAmountText = "";

    /**
     * The current and balance amounts are separate strings, and no relation between them or with
     * topupAmount is enforced.
     */
    @SerializedName("currentAmount")
    private String currentAmount = "";

    @SerializedName("currentAmountText")
    private String currentAmountText = "";

    @SerializedName("balanceAmount")
    private String balanceAmount = "";

    @SerializedName("balanceAmountText")
    private String balanceAmountText = "";

    public final String getBalanceAmount() {
        return this.balanceAmount;
    }

    public final String getBalanceAmountText() {
        return this.balanceAmountText;
    }

    public final String getCurrentAmount() {
        return this.currentAmount;
    }

    public final String getCurrentAmountText() {
        return this.currentAmountText;
    }

    public final int getTopupAmount() {
        return this.topupAmount;
    }

    public final String getTopupAmountText() {
        return this.topupAmountText;
    }

    public final String getTxnDateTime() {
        return this.txnDateTime;
    }

    public final String getTxnId() {
        return this.txnId;
    }

    public final void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public final void setBalanceAmountText(String balanceAmountText) {
        this.balanceAmountText = balanceAmountText;
    }

    public final void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public final void setCurrentAmountText(String currentAmountText) {
        this.currentAmountText = currentAmountText;
    }

    public final void setTopupAmount(int topupAmount) {
        this.topupAmount = topupAmount;
    }

    public final void setTopupAmountText(String topupAmountText) {
        this.topupAmountText = topupAmountText;
    }

    public final void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public final void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
