/*
 * Holds the FAQ list a server reply carries under the "faqList" key, next to the shared
 * BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.FAQMainVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FAQsResponse extends BaseResponse {
    @SerializedName("faqList")
    private List<FAQMainVO> faqList;

    public FAQsResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<FAQMainVO> getFaqList() {
        return this.faqList;
    }

    public final void setFaqList(List<FAQMainVO> list) {
        this.faqList = list;
    }
}
