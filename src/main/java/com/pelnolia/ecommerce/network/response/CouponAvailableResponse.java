/*
 * Reply listing CouponAvailable entries under the JSON key "redeemptionList".
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.CouponAvailable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CouponAvailableResponse extends BaseResponse {
   /**
    * The key must match the server's spelling "redeemptionList" exactly, or Gson leaves this field
    * as the empty list.
    */
   @SerializedName("redeemptionList")
   private List<CouponAvailable> redeemptionList = (List)(new ArrayList());

   public final List<CouponAvailable> getRedeemptionList() {
      return this.redeemptionList;
   }

   /**
    * No null check, so the empty default can be replaced by null.
    */
   public final void setRedeemptionList(List<CouponAvailable> redeemptionList) {
      this.redeemptionList = redeemptionList;
   }

   public CouponAvailableResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
