/*
 * Gson reads the saved top-up from the "data" key into TopUpTransaction. Java serialization of
 * this object also writes data, so a non-null TopUpTransaction must itself be serializable for the
 * Bundle hand-off to work.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.TopUpTransaction;
import java.io.Serializable;

/**
 * A saved gift-card top-up. Serializable: MainActivity hands it to the success screen in a Bundle.
 */
public final class TopUpTransactionResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    private TopUpTransaction data;

    public TopUpTransactionResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final TopUpTransaction getData() {
        return this.data;
    }
}
