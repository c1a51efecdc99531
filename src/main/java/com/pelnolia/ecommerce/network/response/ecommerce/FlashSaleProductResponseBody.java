/*
 * Inner flash sale body with a countdown in seconds, a countdown flag and promoted products,
 * filled by Gson and exposed only through getters.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FlashSaleProductResponseBody {
    @SerializedName("countDownInSecond")
    private long countDownInSecond;
    @SerializedName("countDownTime")
    private boolean countDownTime;
    @SerializedName("data")
    private final List<PromotionProductVO> data = new ArrayList();

    public final long getCountDownInSecond() {
        return this.countDownInSecond;
    }

    public final boolean getCountDownTime() {
        return this.countDownTime;
    }

    public final List<PromotionProductVO> getData() {
        return this.data;
    }
}
