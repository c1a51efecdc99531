/*
 * Request body for a branch search. With Gson's default settings a null searchText is left out of
 * the JSON, while an empty string is sent.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Branch search; the text typed in the search box.
 */
public final class BranchRequest {
    @SerializedName("searchText")
    private final String searchText;

    public BranchRequest(String searchText) {
        this.searchText = searchText;
    }

    public final String getSearchText() {
        return this.searchText;
    }
}
