/*
 * Gson fills the transaction list and four strings from a dated wallet-history reply. Nothing is
 * computed locally, so the totals arrive already formatted and there is no number here to do
 * arithmetic on.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.WalletHistory;
import java.util.List;

/**
 * Wallet transactions between two dates, with the top-up and spent totals as display text.
 */
public final class WalletHistoryResponse extends BaseResponse {
    @SerializedName("walletHistoryList")
    private List<WalletHistory> walletHistoryList;

    /**
     * Nothing here ties these four strings to each other or to the list. Each comes straight from
     * its own key and is null when that key is missing.
     */
    @SerializedName("topupTotalText")
    private String topupTotalText;

    @SerializedName("spentTotalText")
    private String spentTotalText;

    @SerializedName("topupText")
    private String topupText;

    @SerializedName("spentText")
    private String spentText;

    public WalletHistoryResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<WalletHistory> getWalletHistoryList() {
        return this.walletHistoryList;
    }

    public final String getTopupTotalText() {
        return this.topupTotalText;
    }

    public final String getSpentTotalText() {
        return this.spentTotalText;
    }

    public final String getTopupText() {
        return this.topupText;
    }

    public final String getSpentText() {
        return this.spentText;
    }
}
