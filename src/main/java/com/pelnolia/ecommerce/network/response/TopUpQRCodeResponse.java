/*
 * Gson reads a single TopUpQRCode object, not a list, from the "results" key; getResults returns
 * null when it is absent.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.TopUpQRCode;

public final class TopUpQRCodeResponse extends BaseResponse {
    @SerializedName("results")
    private TopUpQRCode results;

    public TopUpQRCodeResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final TopUpQRCode getResults() {
        return this.results;
    }
}
