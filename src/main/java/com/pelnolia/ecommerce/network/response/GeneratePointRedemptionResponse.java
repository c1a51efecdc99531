/*
 * Reply holding a GenerateQR model for a point redemption, with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.GenerateQR;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeneratePointRedemptionResponse extends BaseResponse {
   @SerializedName("generateQRDTO")
   private GenerateQR generateQRDTO = new GenerateQR();

   public final GenerateQR getGenerateQRDTO() {
      return this.generateQRDTO;
   }

   public final void setGenerateQRDTO(GenerateQR generateQRDTO) {
      // Kotlin's Intrinsics check throws on null, so this setter keeps generateQRDTO non-null,
      // unlike the unchecked setter in GenerateCouponResponse.
      Intrinsics.checkNotNullParameter(generateQRDTO, "<set-?>");
      this.generateQRDTO = generateQRDTO;
   }

   public GeneratePointRedemptionResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
