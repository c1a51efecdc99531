/*
 * Holds the data for a top-up made by QR code: the code, a top-up amount and a current amount,
 * each with a text form, plus a unit and an expiry interval. Gson fills the fields by the JSON
 * keys in the annotations. Every string starts empty, so unset values read as empty rather than
 * null.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class TopUpQRCode {

    /**
     * An int here, while SpentQRCode holds the same key as a long, so a JSON value outside the int
     * range cannot be stored in this field; it starts at 0.
     */
    @SerializedName("expiryInterval")
    private int expiryInterval;

    @SerializedName("qrCode")
    private String qrCode = "";

    /**
     * Amounts are strings that callers must parse for arithmetic. The Text companions are separate
     * values that are never computed from them, so setting one does not update the other.
     */
    @SerializedName("topupAmount")
    private String topupAmount = "";

    @SerializedName("topupAmountText")
    private String topupAmountText = "";

    @SerializedName("currentAmount")
    private String currentAmount = "";

    @SerializedName("currentAmountText")
    private String currentAmountText = "";

    @SerializedName("unit")
    private String unit = "";

    public final String getCurrentAmount() {
        return this.currentAmount;
    }

    public final String getCurrentAmountText() {
        return this.currentAmountText;
    }

    public final int getExpiryInterval() {
        return this.expiryInterval;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getTopupAmount() {
        return this.topupAmount;
    }

    public final String getTopupAmountText() {
        return this.topupAmountText;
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

    public final void setExpiryInterval(int expiryInterval) {
        this.expiryInterval = expiryInterval;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setTopupAmount(String topupAmount) {
        this.topupAmount = topupAmount;
    }

    public final void setTopupAmountText(String topupAmountText) {
        this.topupAmountText = topupAmountText;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
