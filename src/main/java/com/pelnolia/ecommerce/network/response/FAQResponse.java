/*
 * Reply carrying a list of FAQ models with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.FAQ;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FAQResponse extends BaseResponse {
   /**
    * No initial value, unlike the other list fields in this package, so getFaqList returns null
    * until the JSON or the setter supplies a list.
    */
   @SerializedName("faqList")
   private List<FAQ> faqList;

   public final List<FAQ> getFaqList() {
      return this.faqList;
   }

   public final void setFaqList(List<FAQ> faqList) {
      this.faqList = faqList;
   }

   public FAQResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
