/*
 * Holds the reply fields shared by the response types that extend it: two status pairs
 * (responseCode with responseMessage, and status with status_mess), an appVersionLink and a list
 * of ErrorResponse entries. Gson's @SerializedName maps each field to its JSON key. Subclasses
 * call the mask constructor with every bit set, so each new reply starts from the same defaults
 * before its JSON is applied.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseResponse {

   /**
    * Stores every argument as given, nulls included; the mask constructor below funnels into this
    * one.
    */
   public BaseResponse(Integer responseCode, String responseMessage, String appVersionLink, List<ErrorResponse> error, int status, String status_mess) {
      this.responseCode = responseCode;
      this.responseMessage = responseMessage;
      this.appVersionLink = appVersionLink;
      this.error = error;
      this.status = status;
      this.status_mess = status_mess;
   }

   /**
    * status and status_mess have no setters, so this constructor is the only code shown that
    * assigns them.
    */
   @SerializedName("status")
   private final int status;

   @SerializedName("status_mess")
   private final String status_mess;
   @SerializedName("responseCode")
   private Integer responseCode;
    @SerializedName("responseMessage")
   private String responseMessage;
   @SerializedName("appVersionLink")
   private String appVersionLink;
   @SerializedName("error")
   private final List<ErrorResponse> error;

   public final String getAppVersionLink() {
      return this.appVersionLink;
   }

   public final List<ErrorResponse> getError() {
      return this.error;
   }

   public final Integer getResponseCode() {
      return this.responseCode;
   }

   public final String getResponseMessage() {
      return this.responseMessage;
   }

   public final int getStatus() {
      return this.status;
   }

   public final String getStatus_mess() {
      return this.status_mess;
   }

   public final void setAppVersionLink(String appVersionLink) {
      this.appVersionLink = appVersionLink;
   }

   public final void setResponseCode(Integer responseCode) {
      this.responseCode = responseCode;
   }

   public final void setResponseMessage(String responseMessage) {
      this.responseMessage = responseMessage;
   }

   // Each set bit in mask replaces the matching argument with its default value
   public BaseResponse(Integer responseCode, String responseMessage, String appVersionLink, List error, int status, String statusMess, int mask, DefaultConstructorMarker marker) {
      // With mask 63, bits 1, 2, 4, 8, 16 and 32 are all set, so all six arguments are discarded.
      // The result is responseCode 0, responseMessage and appVersionLink "", error null, status 0
      // and statusMess "". The last two tests are written as == 0 with the branches swapped, but
      // they choose the same way.
      this((mask & 1) != 0 ? Integer.valueOf(0) : responseCode,
              (mask & 2) != 0 ? "" : responseMessage,
              (mask & 4) != 0 ? "" : appVersionLink,
              (mask & 8) != 0 ? null : error,
              (mask & 16) == 0 ? status : 0,
              (mask & 32) == 0 ? statusMess : "");
   }

   /**
    * Mask 63 overrides the null literals, so responseCode ends up as Integer 0, not null.
    */
   public BaseResponse() {
      this((Integer)null, (String)null, (String)null, (List)null,0,"", 63, (DefaultConstructorMarker)null);
   }
}
