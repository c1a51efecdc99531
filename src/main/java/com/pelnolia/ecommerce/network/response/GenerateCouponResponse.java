/*
 * Reply holding a GenerateQR model for a generated coupon, with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.GenerateQR;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GenerateCouponResponse extends BaseResponse {
   /**
    * Starts as a new GenerateQR; setGenerateQRDTO does not reject null, so it can still become
    * null.
    */
   @SerializedName("generateQRDTO")
   private GenerateQR generateQRDTO = new GenerateQR();

   public final GenerateQR getGenerateQRDTO() {
      return this.generateQRDTO;
   }

   public final void setGenerateQRDTO(GenerateQR generateQRDTO) {
      this.generateQRDTO = generateQRDTO;
   }

   public GenerateCouponResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
