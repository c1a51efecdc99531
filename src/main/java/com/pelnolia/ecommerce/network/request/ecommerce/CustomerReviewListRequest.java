/*
 * Asks for one page of reviews of a product: an immutable page number and product id serialized as
 * pageNo and productId.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CustomerReviewListRequest {

    @SerializedName("pageNo")
    private final int pageNo;

    @SerializedName("productId")
    private final long productId;

    /**
     * Argument order is page number first, then product id.
     */
    public CustomerReviewListRequest(int pageNo, long productId) {
        this.pageNo = pageNo;
        this.productId = productId;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final long getProductId() {
        return this.productId;
    }
}
