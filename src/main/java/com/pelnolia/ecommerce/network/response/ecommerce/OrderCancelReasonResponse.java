/*
 * Wraps the list of order cancellation reasons that Gson reads from the orderCancelReasonDTOGroup
 * key, on top of the shared BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class OrderCancelReasonResponse extends BaseResponse {
   @SerializedName("orderCancelReasonDTOGroup")
   private final List<OrderCancelReasonVO> orderCancelReasonDTOGroup = new ArrayList<>();

   public OrderCancelReasonResponse() {
      super(null, null, null, null, 0, null, 63, null);
   }

   public final List<OrderCancelReasonVO> getOrderCancelReasonDTOGroup() {
      return this.orderCancelReasonDTOGroup;
   }
}
