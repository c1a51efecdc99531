/*
 * Gson reads the latest wallet entries from a generic "data" key into WalletHistory items, the
 * same type the dated wallet-history reply uses.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.WalletHistory;
import java.util.List;

/**
 * The latest wallet transactions.
 */
public final class RecentCashTransactionResponse extends BaseResponse {
    @SerializedName("data")
    private List<WalletHistory> data;

    public RecentCashTransactionResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<WalletHistory> getData() {
        return this.data;
    }
}
