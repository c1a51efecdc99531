/*
 * Reply with no payload of its own; only the inherited status fields carry its result.
 */
package com.pelnolia.ecommerce.network.response;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelOrderResponse extends BaseResponse {
   public CancelOrderResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
