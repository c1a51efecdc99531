/*
 * Reply listing Coupon entries under the JSON key "couponList".
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Coupon;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CouponGetByStatusResponse extends BaseResponse {
   /**
    * Starts as an empty ArrayList, so reading it before any data arrives gives size 0 rather than
    * null.
    */
   @SerializedName("couponList")
   private List<Coupon> couponList = (List)(new ArrayList());

   public final List<Coupon> getCouponList() {
      return this.couponList;
   }

   /**
    * Stores the given list as is, null included.
    */
   public final void setCouponList(List<Coupon> couponList) {
      this.couponList = couponList;
   }

   public CouponGetByStatusResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
