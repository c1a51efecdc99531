/*
 * Reply giving a member id, email, phone number and customer-service number for password recovery.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForgotPasswordResponse extends BaseResponse implements Serializable {
    /**
     * memberId is a boxed Integer starting at 0, and the three strings start at "".
     */
    @SerializedName("memberId")
   private Integer memberId = 0;
    @SerializedName("email")
   private String email = "";
    @SerializedName("phoneNo")
   private String phoneNo = "";
    @SerializedName("customerServiceNo")
   private String customerServiceNo = "";

   public final String getCustomerServiceNo() {
      return this.customerServiceNo;
   }

   public final String getEmail() {
      return this.email;
   }

   public final Integer getMemberId() {
      return this.memberId;
   }

   public final String getPhoneNo() {
      return this.phoneNo;
   }

   /**
    * Setters store values without checks, null included.
    */
   public final void setCustomerServiceNo(String customerServiceNo) {
      this.customerServiceNo = customerServiceNo;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setMemberId(Integer memberId) {
      this.memberId = memberId;
   }

   public final void setPhoneNo(String phoneNo) {
      this.phoneNo = phoneNo;
   }

   /**
    * Serializable is declared only here, so Java serialization restores the four fields above. The
    * inherited status fields come back from BaseResponse's no-argument defaults.
    */
   public ForgotPasswordResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
