/*
 * Reply with no payload; success or failure is carried only by the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckPasswordResponse extends BaseResponse {
   public CheckPasswordResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
