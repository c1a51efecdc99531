/*
 * Carries a list of product reviews and a total review count. The list starts empty, so a missing
 * key gives an empty list. The count is an int that stays 0 when its key is missing. The two come
 * from separate keys and are never checked against each other.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.ProductReviewVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CustomerReviewListResponse extends BaseResponse {

    @SerializedName("customerReviewList")
    private final List<ProductReviewVO> customerReviewList;

    @SerializedName("totalReviewCount")
    private int totalReviewCount;

    public CustomerReviewListResponse() {
        super(null, null, null, null, 0, null, 63, null);
        this.customerReviewList = new ArrayList();
    }

    public final List<ProductReviewVO> getCustomerReviewList() {
        return this.customerReviewList;
    }

    public final int getTotalReviewCount() {
        return this.totalReviewCount;
    }
}
