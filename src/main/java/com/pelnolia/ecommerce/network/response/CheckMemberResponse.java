/*
 * Reply identifying a member by id, name and phone number, on top of the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckMemberResponse extends BaseResponse {
   /**
    * A boxed Integer starting at 0; setMemberId can store null, so callers unboxing it must allow
    * for that.
    */
   @SerializedName("memberId")
   private Integer memberId = 0;
    @SerializedName("memberName")
   private String memberName = "";
    @SerializedName("memberPhoneNo")
   private String memberPhoneNo = "";

   public final Integer getMemberId() {
      return this.memberId;
   }

   public final String getMemberName() {
      return this.memberName;
   }

   public final String getMemberPhoneNo() {
      return this.memberPhoneNo;
   }

   /**
    * Setters store the value without checks, null included.
    */
   public final void setMemberId(Integer memberId) {
      this.memberId = memberId;
   }

   public final void setMemberName(String memberName) {
      this.memberName = memberName;
   }

   public final void setMemberPhoneNo(String memberPhoneNo) {
      this.memberPhoneNo = memberPhoneNo;
   }

   /**
    * Mask 63 applies the base defaults; the member fields start at 0 and "".
    */
   public CheckMemberResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
