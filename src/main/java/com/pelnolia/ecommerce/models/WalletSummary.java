/*
 * Holds a wallet summary (balance, balance text, card number, holder name and unit) that Gson
 * fills by JSON key. All fields start non-null, so the getters of a default instance never return
 * null.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class WalletSummary {

    /**
     * Starts as "0" rather than empty, unlike the other strings, so code that parses a default
     * balance as a number gets 0 instead of failing on an empty string.
     */
    @SerializedName("balance")
    private String balance = "0";

    @SerializedName("balanceText")
    private String balanceText = "";

    @SerializedName("cardNo")
    private String cardNo = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("unit")
    private String unit = "";

    public final String getBalance() {
        return this.balance;
    }

    public final String getBalanceText() {
        return this.balanceText;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final void setBalanceText(String balanceText) {
        this.balanceText = balanceText;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
