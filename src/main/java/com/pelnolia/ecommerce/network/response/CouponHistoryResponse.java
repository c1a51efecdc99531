/*
 * Reply with a list of CouponHistory entries and three Long counters for selected, used and
 * expired coupons.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.CouponHistory;

import java.util.ArrayList;
import java.util.List;

public final class CouponHistoryResponse extends BaseResponse {
   @SerializedName("couponList")
   private List<CouponHistory> couponList;
   @SerializedName("totalExpiredCoupon")
   private Long totalExpiredCoupon;
   @SerializedName("totalSelectedCoupon")
   private Long totalSelectedCoupon;
   @SerializedName("totalUsedCoupon")
   private Long totalUsedCoupon;

   /**
    * No super call is written, so BaseResponse's no-argument constructor runs first and applies
    * the mask-63 defaults. The counters then become 0L and couponList an empty ArrayList.
    */
   public CouponHistoryResponse() {
      this.totalSelectedCoupon = 0L;
      this.totalUsedCoupon = 0L;
      this.totalExpiredCoupon = 0L;
      this.couponList = (List)(new ArrayList());
   }

   public final List<CouponHistory> getCouponList() {
      return this.couponList;
   }

   /**
    * The counters are boxed Longs; they read 0 by default but the setters accept null, so unboxing
    * can fail.
    */
   public final Long getTotalExpiredCoupon() {
      return this.totalExpiredCoupon;
   }

   public final Long getTotalSelectedCoupon() {
      return this.totalSelectedCoupon;
   }

   public final Long getTotalUsedCoupon() {
      return this.totalUsedCoupon;
   }

   /**
    * Stores the list unchecked, null included.
    */
   public final void setCouponList(List<CouponHistory> couponList) {
      this.couponList = couponList;
   }

   public final void setTotalExpiredCoupon(Long totalExpiredCoupon) {
      this.totalExpiredCoupon = totalExpiredCoupon;
   }

   public final void setTotalSelectedCoupon(Long totalSelectedCoupon) {
      this.totalSelectedCoupon = totalSelectedCoupon;
   }

   public final void setTotalUsedCoupon(Long totalUsedCoupon) {
      this.totalUsedCoupon = totalUsedCoupon;
   }
}
