/*
 * Reply holding a MyQr model under the JSON key "data".
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.MyQr;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyQrResponse extends BaseResponse {
    /**
     * No initial value, so getData returns null until the JSON mapping or setData supplies one.
     */
    @SerializedName("data")
    private MyQr data;

   public final MyQr getData() {
      return this.data;
   }

   public final void setData(MyQr data) {
      this.data = data;
   }

   public MyQrResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
