/*
 * Gson wraps a single WalletSummary under the "walletSummary" key; getWalletSummary returns null
 * when the reply lacks it.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.WalletSummary;

public final class WalletSummaryResponse extends BaseResponse {
    @SerializedName("walletSummary")
    private WalletSummary walletSummary;

    public WalletSummaryResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final WalletSummary getWalletSummary() {
        return this.walletSummary;
    }
}
