/*
 * Pairs a barcode with an amount, both strings fixed at construction. The amount goes out as a
 * JSON string, so any number formatting is up to the caller.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class TopUpTransactionRequest {
    @SerializedName("barcode")
    private final String barcode;

    @SerializedName("amount")
    private final String amount;

    public TopUpTransactionRequest(String barcode, String amount) {
        this.barcode = barcode;
        this.amount = amount;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getAmount() {
        return this.amount;
    }
}
