/*
 * Wraps one SpentQRCode object from the "spentQRCode" key of a reply; getSpentQRCode is null when
 * that key is missing.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.SpentQRCode;

public final class SpentQRCodeResponse extends BaseResponse {
    @SerializedName("spentQRCode")
    private SpentQRCode spentQRCode;

    public SpentQRCodeResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final SpentQRCode getSpentQRCode() {
        return this.spentQRCode;
    }
}
