/*
 * Customer profile object that Gson fills from JSON by the key in each @SerializedName, and that
 * callers read and change through one getter and one setter per field. Gson builds it through the
 * implicit no-argument constructor, so the initializers below supply the value of any key the JSON
 * omits: empty strings, 0L ids, zero counts and a gender of 1. A key sent as JSON null overwrites
 * a String or Long field with null, while primitive fields keep their default. Nothing checks or
 * converts values, and getters return whatever was last stored.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding, removing or retyping a field changes it; every field is a primitive, String or Long, all
 * of which serialize.
 */
public final class ViewCustomerProfileResponseBody implements Serializable {
	@SerializedName("cartCount") private int cartCount;
	@SerializedName("currentOrderCount") private int currentOrderCount;
	/**
	 * Boxed Long starting at 0L, so getCustomerId gives 0 when the key is absent but null when the
	 * JSON holds null; memberId behaves the same, while memberBranchId is a primitive long that
	 * cannot be null.
	 */
	@SerializedName("customerId") private Long customerId = 0L;
	@SerializedName("customerNotiStatus") private int customerNotiStatus;
	@SerializedName("memberId") private Long memberId = 0L;
	@SerializedName("memberCardNo") private String memberCardNo = "";
	@SerializedName("name") private String name = "";
	@SerializedName("email") private String email = "";
	@SerializedName("phoneNo") private String phoneNo = "";
	@SerializedName("profileImagePath") private String profileImagePath = "";

	@SerializedName("dob") private String dob = "";
	@SerializedName("nrcFull") private String nrcFull = "";
	/**
	 * Defaults to 1 rather than 0 like the other int fields, so a profile without a gender key
	 * reads as gender 1; genderDesc stays empty and is never derived from it.
	 */
	@SerializedName("gender") private int gender = 1;
	@SerializedName("genderDesc") private String genderDesc = "";
	@SerializedName("nrcNo") private String nrcNo = "";
	@SerializedName("nrcName") private String nrcName = "";
	/**
	 * The NRC ids and type code default to 0 when absent; nothing here ties them to the nrcName,
	 * nrcNo and nrcTypeDesc strings, which arrive as separate keys.
	 */
	@SerializedName("nrcNameId") private int nrcNameId;
	@SerializedName("nrcTypeCode") private int nrcTypeCode;
	@SerializedName("nrcTypeDesc") private String nrcTypeDesc = "";
	@SerializedName("nrcNoId") private int nrcNoId;
	@SerializedName("occupationId") private int occupationId;
	@SerializedName("nrcNumber") private String nrcNumber = "";
	@SerializedName("passport") private String passport = "";
	/**
	 * nationality and memberNationality are separate int keys, each 0 when absent; neither is
	 * derived from the other.
	 */
	@SerializedName("nationality") private int nationality;
	/**
	 * Read through isMember() and written through setMember(), whose names differ from the
	 * field's; Gson fills the field straight from the "isMember" key without calling either
	 * method.
	 */
	@SerializedName("isMember") private boolean isMember;

	/**
	 * A plain String field with no transient modifier, so Java serialization of this object writes
	 * the token out with everything else.
	 */
	@SerializedName("memberJwtToken") private String memberJwtToken = "";
	/**
	 * Wallet and point balances stay the strings the JSON sends; nothing here parses them, so
	 * callers doing arithmetic must convert them and handle the empty default.
	 */
	@SerializedName("memberWalletBalance") private String memberWalletBalance = "";
	@SerializedName("memberBranchId") private long memberBranchId;
	@SerializedName("memberNotiStatus") private int memberNotiStatus;
	@SerializedName("memberNationality") private int memberNationality;

	@SerializedName("memberPointBalance") private String memberPointBalance = "";
	@SerializedName("memberBranchName") private String memberBranchName = "";
	@SerializedName("memberPassport") private String memberPassport = "";
	/**
	 * Like cartCount and currentOrderCount, this count is 0 when the key is absent or null.
	 */
	@SerializedName("pastOrderCount") private int pastOrderCount;

	@SerializedName("nrcFrontImage") private String nrcFrontImage = "";
	@SerializedName("nrcBackImage") private String nrcBackImage = "";
	@SerializedName("customerNotiStatusDesc") private String customerNotiStatusDesc = "";

	/**
	 * Getters return the stored value directly; with no JSON key it is the initializer's value,
	 * for example 0 for cartCount or an empty string for name.
	 */
	public final int getCartCount() {
		return cartCount;
	}

	public final int getCurrentOrderCount() {
		return currentOrderCount;
	}

	public final Long getCustomerId() {
		return customerId;
	}

	public final int getCustomerNotiStatus() {
		return customerNotiStatus;
	}

	public final String getCustomerNotiStatusDesc() {
		return customerNotiStatusDesc;
	}

	public final String getDob() {
		return dob;
	}

	public final String getEmail() {
		return email;
	}

	public final int getGender() {
		return gender;
	}

	public final String getGenderDesc() {
		return genderDesc;
	}

	public final long getMemberBranchId() {
		return memberBranchId;
	}

	public final String getMemberBranchName() {
		return memberBranchName;
	}

	public final String getMemberCardNo() {
		return memberCardNo;
	}

	public final Long getMemberId() {
		return memberId;
	}

	public final String getMemberJwtToken() {
		return memberJwtToken;
	}

	public final int getMemberNationality() {
		return memberNationality;
	}

	public final int getMemberNotiStatus() {
		return memberNotiStatus;
	}

	public final String getMemberPassport() {
		return memberPassport;
	}

	public final String getMemberPointBalance() {
		return memberPointBalance;
	}

	public final String getMemberWalletBalance() {
		return memberWalletBalance;
	}

	public final String getName() {
		return name;
	}

	public final int getNationality() {
		return nationality;
	}

	public final String getNrcBackImage() {
		return nrcBackImage;
	}

	public final String getNrcFrontImage() {
		return nrcFrontImage;
	}

	public final String getNrcFull() {
		return nrcFull;
	}

	public final String getNrcName() {
		return nrcName;
	}

	public final int getNrcNameId() {
		return nrcNameId;
	}

	public final String getNrcNo() {
		return nrcNo;
	}

	public final int getNrcNoId() {
		return nrcNoId;
	}

	public final String getNrcNumber() {
		return nrcNumber;
	}

	public final int getNrcTypeCode() {
		return nrcTypeCode;
	}

	public final String getNrcTypeDesc() {
		return nrcTypeDesc;
	}

	public final int getOccupationId() {
		return occupationId;
	}

	public final String getPassport() {
		return passport;
	}

	public final int getPastOrderCount() {
		return pastOrderCount;
	}

	public final String getPhoneNo() {
		return phoneNo;
	}

	public final String getProfileImagePath() {
		return profileImagePath;
	}

	public final boolean isMember() {
		return isMember;
	}

	/**
	 * Setters store their argument without validation; String and Long setters accept null, which
	 * then replaces the empty or 0L default.
	 */
	public final void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public final void setCurrentOrderCount(int currentOrderCount) {
		this.currentOrderCount = currentOrderCount;
	}

	public final void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public final void setCustomerNotiStatus(int customerNotiStatus) {
		this.customerNotiStatus = customerNotiStatus;
	}

	public final void setCustomerNotiStatusDesc(String customerNotiStatusDesc) {
		this.customerNotiStatusDesc = customerNotiStatusDesc;
	}

	public final void setDob(String dob) {
		this.dob = dob;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Accepts any int, replacing the default of 1; genderDesc is not updated to match.
	 */
	public final void setGender(int gender) {
		this.gender = gender;
	}

	public final void setGenderDesc(String genderDesc) {
		this.genderDesc = genderDesc;
	}

	public final void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	/**
	 * Takes a primitive long, unlike setMemberId, which takes a Long and can store null.
	 */
	public final void setMemberBranchId(long memberBranchId) {
		this.memberBranchId = memberBranchId;
	}

	public final void setMemberBranchName(String memberBranchName) {
		this.memberBranchName = memberBranchName;
	}

	public final void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}

	public final void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public final void setMemberJwtToken(String memberJwtToken) {
		this.memberJwtToken = memberJwtToken;
	}

	public final void setMemberNationality(int memberNationality) {
		this.memberNationality = memberNationality;
	}

	public final void setMemberNotiStatus(int memberNotiStatus) {
		this.memberNotiStatus = memberNotiStatus;
	}

	public final void setMemberPassport(String memberPassport) {
		this.memberPassport = memberPassport;
	}

	public final void setMemberPointBalance(String memberPointBalance) {
		this.memberPointBalance = memberPointBalance;
	}

	public final void setMemberWalletBalance(String memberWalletBalance) {
		this.memberWalletBalance = memberWalletBalance;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNationality(int nationality) {
		this.nationality = nationality;
	}

	public final void setNrcBackImage(String nrcBackImage) {
		this.nrcBackImage = nrcBackImage;
	}

	public final void setNrcFrontImage(String nrcFrontImage) {
		this.nrcFrontImage = nrcFrontImage;
	}

	public final void setNrcFull(String nrcFull) {
		this.nrcFull = nrcFull;
	}

	public final void setNrcName(String nrcName) {
		this.nrcName = nrcName;
	}

	public final void setNrcNameId(int nrcNameId) {
		this.nrcNameId = nrcNameId;
	}

	public final void setNrcNo(String nrcNo) {
		this.nrcNo = nrcNo;
	}

	public final void setNrcNoId(int nrcNoId) {
		this.nrcNoId = nrcNoId;
	}

	public final void setNrcNumber(String nrcNumber) {
		this.nrcNumber = nrcNumber;
	}

	public final void setNrcTypeCode(int nrcTypeCode) {
		this.nrcTypeCode = nrcTypeCode;
	}

	public final void setNrcTypeDesc(String nrcTypeDesc) {
		this.nrcTypeDesc = nrcTypeDesc;
	}

	public final void setOccupationId(int occupationId) {
		this.occupationId = occupationId;
	}

	public final void setPassport(String passport) {
		this.passport = passport;
	}

	public final void setPastOrderCount(int pastOrderCount) {
		this.pastOrderCount = pastOrderCount;
	}

	public final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/**
	 * Stores the path string as given; nothing here resolves or checks it.
	 */
	public final void setProfileImagePath(String profileImagePath) {
		this.profileImagePath = profileImagePath;
	}
}
