/*
 * Reply describing the member behind a card: the card number, personal and identity details,
 * contact data, location names and the branch and customer codes. Every field is a String that
 * starts as "", so a key missing from the JSON reads as an empty string rather than null. Getters
 * and setters pass values through unchanged, with no checks. The class is Serializable while
 * BaseResponse is not. As a result, Java serialization keeps only the fields declared here; after
 * reading back, the inherited status fields hold the defaults from BaseResponse's no-argument
 * constructor.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckMemberCardResponse extends BaseResponse implements Serializable {
   @SerializedName("memberCardNo")
   private String memberCardNo = "";
    @SerializedName("name")
   private String name = "";
    @SerializedName("nationality")
   private String nationality = "";
    @SerializedName("nrcFull")
   private String nrcFull = "";
    @SerializedName("nrcNO")
   private String nrcNO = "";
    @SerializedName("nrcName")
   private String nrcName = "";
    @SerializedName("nrcShort")
   private String nrcShort = "";
    /**
     * The key is "Nrcnumber" with a capital N, unlike the field name and the other nrc keys; a
     * reply spelling it "nrcNumber" would leave this field at "".
     */
    @SerializedName("Nrcnumber")
   private String nrcNumber = "";
    @SerializedName("passport")
   private String passport = "";
    @SerializedName("email")
   private String email = "";
    @SerializedName("dob")
   private String dob = "";
    @SerializedName("gender")
   private String gender = "";
    @SerializedName("address")
   private String address = "";
    /**
     * Typed as String, so Gson expects a JSON string under this key, not an array.
     */
    @SerializedName("phoneNoList")
   private String phoneNoList = "";
    @SerializedName("divisionName")
   private String divisionName = "";
    @SerializedName("townshipName")
   private String townshipName = "";
    /**
     * The keys "branchcode" and "branchname" are all lower case, while the field is branchCode.
     */
    @SerializedName("branchcode")
   private String branchCode = "";
    @SerializedName("branchname")
   private String branchname = "";
    @SerializedName("customerCode")
   private String customerCode = "";

   /**
    * Each getter returns the stored reference, which is "" by default but can be null after a
    * setter is given null.
    */
   public final String getAddress() {
      return this.address;
   }

   public final String getBranchCode() {
      return this.branchCode;
   }

   public final String getBranchname() {
      return this.branchname;
   }

   public final String getCustomerCode() {
      return this.customerCode;
   }

   public final String getDivisionName() {
      return this.divisionName;
   }

   public final String getDob() {
      return this.dob;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getGender() {
      return this.gender;
   }

   public final String getMemberCardNo() {
      return this.memberCardNo;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNationality() {
      return this.nationality;
   }

   public final String getNrcFull() {
      return this.nrcFull;
   }

   public final String getNrcNO() {
      return this.nrcNO;
   }

   public final String getNrcName() {
      return this.nrcName;
   }

   public final String getNrcNumber() {
      return this.nrcNumber;
   }

   public final String getNrcShort() {
      return this.nrcShort;
   }

   public final String getPassport() {
      return this.passport;
   }

   public final String getPhoneNoList() {
      return this.phoneNoList;
   }

   public final String getTownshipName() {
      return this.townshipName;
   }

   /**
    * None of these setters reject null, unlike the checked setters in CheckOTPResponse and
    * BranchResponse.
    */
   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setBranchCode(String branchCode) {
      this.branchCode = branchCode;
   }

   public final void setBranchname(String branchname) {
      this.branchname = branchname;
   }

   public final void setCustomerCode(String customerCode) {
      this.customerCode = customerCode;
   }

   public final void setDivisionName(String divisionName) {
      this.divisionName = divisionName;
   }

   public final void setDob(String dob) {
      this.dob = dob;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setGender(String gender) {
      this.gender = gender;
   }

   public final void setMemberCardNo(String memberCardNo) {
      this.memberCardNo = memberCardNo;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setNationality(String nationality) {
      this.nationality = nationality;
   }

   public final void setNrcFull(String nrcFull) {
      this.nrcFull = nrcFull;
   }

   public final void setNrcNO(String nrcNO) {
      this.nrcNO = nrcNO;
   }

   public final void setNrcName(String nrcName) {
      this.nrcName = nrcName;
   }

   public final void setNrcNumber(String nrcNumber) {
      this.nrcNumber = nrcNumber;
   }

   public final void setNrcShort(String nrcShort) {
      this.nrcShort = nrcShort;
   }

   public final void setPassport(String passport) {
      this.passport = passport;
   }

   public final void setPhoneNoList(String phoneNoList) {
      this.phoneNoList = phoneNoList;
   }

   public final void setTownshipName(String townshipName) {
      this.townshipName = townshipName;
   }

   /**
    * Mask 63 gives the base fields their defaults; the field initialisers above then set every
    * member field to "".
    */
   public CheckMemberCardResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
