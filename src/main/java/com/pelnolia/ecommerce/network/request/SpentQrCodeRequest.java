/*
 * Carries one amount as text for the spend QR code call; Gson sends it as a JSON string.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class SpentQrCodeRequest {
    @SerializedName("amount")
    private final String amount;

    public SpentQrCodeRequest(String amount) {
        this.amount = amount;
    }

    public final String getAmount() {
        return this.amount;
    }
}
