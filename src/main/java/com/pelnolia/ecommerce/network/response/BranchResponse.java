/*
 * Reply carrying a list of Branch models on top of the shared status fields from BaseResponse.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Branch;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BranchResponse extends BaseResponse {
   @SerializedName("branchList")
   private List<Branch> branchList = (List)(new ArrayList());

   public final List<Branch> getBranchList() {
      return this.branchList;
   }

   public final void setBranchList(List<Branch> branchList) {
      // Kotlin's Intrinsics check throws at once on null, so branchList cannot be set to null
      // through this setter.
      Intrinsics.checkNotNullParameter(branchList, "<set-?>");
      this.branchList = branchList;
   }

   public BranchResponse() {
      // Mask 63 gives the base fields their defaults; branchList starts as an empty ArrayList.
      super((Integer)null, (String)null, (String)null, (List)null,0,"",63, (DefaultConstructorMarker)null);
   }
}
