/*
 * Reply holding a HomeData model under the JSON key "data".
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.HomeData;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeDataResponse extends BaseResponse {
   /**
    * Starts as a new HomeData, so getData returns an object before any JSON arrives; setData
    * accepts null.
    */
   @SerializedName("data")
   private HomeData data = new HomeData();

   public final HomeData getData() {
      return this.data;
   }

   public final void setData(HomeData data) {
      this.data = data;
   }

   public HomeDataResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
