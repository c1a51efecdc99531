/*
 * Wraps one order's details, read by Gson from the data key into a MakeOrderResponseBody,
 * alongside the shared BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class OrderDetailResponse extends BaseResponse {
   @SerializedName("data")
   private MakeOrderResponseBody data;

   public OrderDetailResponse() {
      super(null, null, null, null, 0, null, 63, null);
   }

   public final MakeOrderResponseBody getData() {
      return this.data;
   }
}
