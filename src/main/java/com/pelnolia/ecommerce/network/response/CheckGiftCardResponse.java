/*
 * Reply carrying one giftcard number along with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckGiftCardResponse extends BaseResponse implements Serializable {
   /**
    * Starts at 0L, so an instance built here reads 0 until a value is mapped or set; setGiftcard
    * accepts null.
    */
   @SerializedName("giftcard")
   private Long giftcard = 0L;

   public final Long getGiftcard() {
      return this.giftcard;
   }

   public final void setGiftcard(Long giftcard) {
      this.giftcard = giftcard;
   }

   /**
    * Serializable is declared here but not on BaseResponse, so Java serialization saves only
    * giftcard. On reading back, the inherited fields come from BaseResponse's no-argument
    * constructor.
    */
   public CheckGiftCardResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
