/*
 * Describes one branch: id, several name and address variants, image path, opening hours, phone
 * number, coordinates and a distance value. Unlike the other replies here, it does not extend
 * BaseResponse, so it has no status or error fields. Gson maps each field from the key in
 * @SerializedName. The getters and setters only read and write the fields; none of them compute
 * anything or choose between the variants.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;

public final class NearestBranchResponse {
    /**
     * id starts at 0, as do latitude, longitude and distance, so a missing key reads as 0 rather
     * than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    /**
     * Three name forms (name, nameUnicode, nameZawgyi) are stored side by side; the same pattern
     * holds for address.
     */
    @SerializedName("nameUnicode")
    private String nameUnicode = "";
    @SerializedName("nameZawgyi")
    private String nameZawgyi = "";
    @SerializedName("imagePath")
    private String imagePath = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("openingHour")
    private String openingHour = "";
    @SerializedName("phoneNo")
    private String phoneNo = "";
    /**
     * Coordinates are plain doubles with no range check; any value from the JSON or the setters is
     * kept as is.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    /**
     * distance is read from the reply like the other fields; nothing in this class derives it from
     * latitude and longitude.
     */
    @SerializedName("distance")
    private double distance;
    @SerializedName("addressUnicode")
    private String addressUnicode = "";
    @SerializedName("addressZawgyi")
    private String addressZawgyi = "";

   /**
    * Each string getter returns the stored reference, "" by default and null only if a setter
    * stored null.
    */
   public final String getAddress() {
      return this.address;
   }

   public final String getAddressUnicode() {
      return this.addressUnicode;
   }

   public final String getAddressZawgyi() {
      return this.addressZawgyi;
   }

   public final double getDistance() {
      return this.distance;
   }

   public final int getId() {
      return this.id;
   }

   public final String getImagePath() {
      return this.imagePath;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNameUnicode() {
      return this.nameUnicode;
   }

   public final String getNameZawgyi() {
      return this.nameZawgyi;
   }

   public final String getOpeningHour() {
      return this.openingHour;
   }

   public final String getPhoneNo() {
      return this.phoneNo;
   }

   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setAddressUnicode(String addressUnicode) {
      this.addressUnicode = addressUnicode;
   }

   public final void setAddressZawgyi(String addressZawgyi) {
      this.addressZawgyi = addressZawgyi;
   }

   /**
    * None of the setters validate their input; for example, setDistance(-1.0) is stored unchanged.
    */
   public final void setDistance(double distance) {
      this.distance = distance;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setImagePath(String imagePath) {
      this.imagePath = imagePath;
   }

   public final void setLatitude(double latitude) {
      this.latitude = latitude;
   }

   public final void setLongitude(double longitude) {
      this.longitude = longitude;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setNameUnicode(String nameUnicode) {
      this.nameUnicode = nameUnicode;
   }

   public final void setNameZawgyi(String nameZawgyi) {
      this.nameZawgyi = nameZawgyi;
   }

   public final void setOpeningHour(String openingHour) {
      this.openingHour = openingHour;
   }

   public final void setPhoneNo(String phoneNo) {
      this.phoneNo = phoneNo;
   }
}
