/*
 * Bundles a name filter, a sort code and a page number into one JSON body. All three fields are
 * mutable, so a caller can keep one instance and change the page between calls.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class BrandListRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("sortBy")
    private int sortBy;

    @SerializedName("pageNo")
    private int pageNo;

    /**
     * Values are stored unchecked; nothing in this class fixes what each sortBy integer means.
     */
    public BrandListRequest(String name, int sortBy, int pageNo) {
        this.name = name;
        this.sortBy = sortBy;
        this.pageNo = pageNo;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getSortBy() {
        return this.sortBy;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }


}
