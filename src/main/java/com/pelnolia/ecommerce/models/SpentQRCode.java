/*
 * Holds the data for a spend made by QR code: the code, a spent amount and a current amount, each
 * paired with a text form, plus a unit and an expiry interval. Gson fills the fields by the JSON
 * keys in the annotations. Every string starts empty, so unset values read as empty rather than
 * null.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class SpentQRCode {

    /**
     * A long here, while TopUpQRCode keeps the same key as an int, so the two classes differ in
     * the range they accept; it starts at 0.
     */
    @SerializedName("expiryInterval")
    private long expiryInterval;

    @SerializedName("qrCode")
    private String qrCode = "";

    /**
     * Amounts are kept as strings, so arithmetic needs the caller to parse them. Each one is
     * paired with a Text field that this class never derives from it, so the two can disagree if
     * only one is set.
     */
    @SerializedName("spentAmount")
    private String spentAmount = "";

    @SerializedName("spentAmountText")
    private String spentAmountText = "";

    @SerializedName("currentAmount")
    private String currentAmount = "";

    @SerializedName("currentAmountText")
    private String currentAmountText = "";

    /**
     * A single unit string is shared by both amounts; nothing here ties it to either value.
     */
    @SerializedName("unit")
    private String unit = "";

    public final String getCurrentAmount() {
        return this.currentAmount;
    }

    public final String getCurrentAmountText() {
        return this.currentAmountText;
    }

    public final long getExpiryInterval() {
        return this.expiryInterval;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getSpentAmount() {
        return this.spentAmount;
    }

    public final String getSpentAmountText() {
        return this.spentAmountText;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public final void setCurrentAmountText(String currentAmountText) {
        this.currentAmountText = currentAmountText;
    }

    public final void setExpiryInterval(long expiryInterval) {
        this.expiryInterval = expiryInterval;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setSpentAmount(String spentAmount) {
        this.spentAmount = spentAmount;
    }

    public final void setSpentAmountText(String spentAmountText) {
        this.spentAmountText = spentAmountText;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
