/*
 * Reply with no payload beyond the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetUpdateCouponResponse extends BaseResponse {
   public GetUpdateCouponResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
