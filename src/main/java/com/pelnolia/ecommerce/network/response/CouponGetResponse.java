/*
 * Reply returning a transaction reference and a redeemImmediate value, each a String defaulting to
 * "".
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CouponGetResponse extends BaseResponse {
   @SerializedName("txnRefNo")
   private String txnRefNo = "";
    /**
     * Held as a String, so Gson expects a JSON string here, not a boolean.
     */
    @SerializedName("redeemImmediate")
   private String redeemImmediate = "";

   public final String getRedeemImmediate() {
      return this.redeemImmediate;
   }

   public final String getTxnRefNo() {
      return this.txnRefNo;
   }

   public final void setRedeemImmediate(String redeemImmediate) {
      this.redeemImmediate = redeemImmediate;
   }

   /**
    * Neither setter checks its argument; null replaces the "" default.
    */
   public final void setTxnRefNo(String txnRefNo) {
      this.txnRefNo = txnRefNo;
   }

   public CouponGetResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
