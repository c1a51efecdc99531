/*
 * Gson reads the "walletHistory" array into WalletHistoryByMonth items, one per month, in reply
 * order. The list is null rather than empty when the key is missing.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.WalletHistoryByMonth;
import java.util.List;

/**
 * Wallet top-up and spent totals, month by month.
 */
public final class WalletHistoryByMonthResponse extends BaseResponse {
    @SerializedName("walletHistory")
    private List<WalletHistoryByMonth> walletHistory;

    public WalletHistoryByMonthResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<WalletHistoryByMonth> getWalletHistory() {
        return this.walletHistory;
    }
}
