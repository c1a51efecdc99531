/*
 * Reply carrying a token string after an OTP check, plus the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckOTPResponse extends BaseResponse {
   @SerializedName("token")
   private String token = "";

   public final String getToken() {
      return this.token;
   }

   public final void setToken(String token) {
      // Kotlin's Intrinsics check throws on null, so token set through this method is never null.
      Intrinsics.checkNotNullParameter(token, "<set-?>");
      this.token = token;
   }

   public CheckOTPResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
