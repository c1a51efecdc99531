/*
 * Reply holding the MemberData model returned at login, with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.MemberData;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginResponse extends BaseResponse {
   /**
    * No initial value and no setter, so it is null unless the JSON mapping fills it.
    */
   @SerializedName("data")
   private MemberData data;

   public final MemberData getData() {
      return this.data;
   }

   public LoginResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
