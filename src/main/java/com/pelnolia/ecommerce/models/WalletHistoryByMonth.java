/*
 * Holds one month's wallet totals: month, year and month text, plus top-up and spent figures, each
 * with an amount, an amount text and a plain text. Gson fills each field from its JSON key. Every
 * field starts as an empty string. The class implements Serializable, and all its fields are
 * Strings, so Java serialization can write it whole.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WalletHistoryByMonth implements Serializable {

    /**
     * Month and year are separate strings, and nothing here checks that they form a valid date.
     */
    @SerializedName("month")
    private String month = "";

    @SerializedName("monthText")
    private String monthText = "";

    /**
     * Each side has three strings (amount, amount text and text), and none is computed from
     * another, so callers must set each one that they display.
     */
    @SerializedName("spentAmount")
    private String spentAmount = "";

    @SerializedName("topupAmount")
    private String topupAmount = "";

    @SerializedName("spentAmountText")
    private String spentAmountText = "";

    @SerializedName("topupAmountText")
    private String topupAmountText = "";

    @SerializedName("spentText")
    private String spentText = "";

    @SerializedName("topupText")
    private String topupText = "";

    /**
     * Kept as a string like month, so ordering entries by date needs parsing outside this class.
     */
    @SerializedName("year")
    private String year = "";

    public final String getMonth() {
        return this.month;
    }

    public final String getMonthText() {
        return this.monthText;
    }

    public final String getSpentAmount() {
        return this.spentAmount;
    }

    public final String getSpentAmountText() {
        return this.spentAmountText;
    }

    public final String getSpentText() {
        return this.spentText;
    }

    public final String getTopupAmount() {
        return this.topupAmount;
    }

    public final String getTopupAmountText() {
        return this.topupAmountText;
    }

    public final String getTopupText() {
        return this.topupText;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public final void setSpentAmount(String spentAmount) {
        this.spentAmount = spentAmount;
    }

    public final void setSpentAmountText(String spentAmountText) {
        this.spentAmountText = spentAmountText;
    }

    public final void setSpentText(String spentText) {
        this.spentText = spentText;
    }

    public final void setTopupAmount(String topupAmount) {
        this.topupAmount = topupAmount;
    }

    public final void setTopupAmountText(String topupAmountText) {
        this.topupAmountText = topupAmountText;
    }

    public final void setTopupText(String topupText) {
        this.topupText = topupText;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
