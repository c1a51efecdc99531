/*
 * One error entry pairing an errorMessage with a fieldErrorCode; BaseResponse keeps a list of
 * these.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
   /**
    * Both fields default to "" and have unchecked setters, so null is only possible through a
    * setter.
    */
   @SerializedName("errorMessage")
   private String errorMessage = "";
   @SerializedName("fieldErrorCode")
   private String fieldErrorCode = "";

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public final String getFieldErrorCode() {
      return this.fieldErrorCode;
   }

   public final void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   public final void setFieldErrorCode(String fieldErrorCode) {
      this.fieldErrorCode = fieldErrorCode;
   }
}
