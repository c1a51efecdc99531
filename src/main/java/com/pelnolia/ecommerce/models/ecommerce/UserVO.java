/*
 * Holds a user's profile fields, member details, order and cart counts and a default delivery
 * address, each bound to a JSON key through SerializedName. The no-argument constructor sets every
 * String to "", the boxed Long and Integer fields to 0 and isMember to false. It leaves
 * defaultDeliAddress null and the primitives at Java's zero, so an instance Gson builds through it
 * keeps those values for absent keys. Every field has a setter, and isMember and getMember read
 * the one field that setMember writes.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserVO {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("email")
    private String email;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("memberId")
    private Long memberId;

    @SerializedName("memberCardNo")
    private String memberCardNo;

    @SerializedName("isMember")
    private Boolean isMember;

    @SerializedName("memberJwtToken")
    private String memberJwtToken;

    /**
     * Both balances are kept as strings, and nothing in this class parses or adds them.
     */
    @SerializedName("memberWalletBalance")
    private String memberWalletBalance;

    @SerializedName("memberPointBalance")
    private String memberPointBalance;

    @SerializedName("memberBranchName")
    private String memberBranchName;

    /**
     * Primitive, like the three int status and nationality fields, so the constructor leaves it at
     * 0 and a JSON null cannot clear it.
     */
    @SerializedName("memberBranchId")
    private long memberBranchId;

    @SerializedName("memberNotiStatus")
    private int memberNotiStatus;

    @SerializedName("customerNotiStatus")
    private int customerNotiStatus;

    @SerializedName("memberPassport")
    private String memberPassport;

    @SerializedName("memberNationality")
    private int memberNationality;

    /**
     * The three counts are boxed Integers that start at 0 but take null from a setter or a JSON
     * null.
     */
    @SerializedName("currentOrderCount")
    private Integer currentOrderCount;

    @SerializedName("pastOrderCount")
    private Integer pastOrderCount;

    @SerializedName("cartCount")
    private Integer cartCount;

    @SerializedName("customerNotiStatusDesc")
    private String customerNotiStatusDesc;

    /**
     * The only reference field the constructor leaves null, so it stays null until JSON or
     * setDefaultDeliAddress supplies an address.
     */
    @SerializedName("defaultDeliAddress")
    private DeliveryAddressVO defaultDeliAddress;

    /**
     * Gson builds through this constructor when it exists, so these values remain for every key
     * missing from the JSON.
     */
    public UserVO() {
        // Long is immutable, so id and memberId sharing this one boxed 0 cannot let a change to
        // one show in the other.
        Long defaultValue = 0L;
        this.id = defaultValue;
        this.name = "";
        this.phoneNo = "";
        this.email = "";
        this.imagePath = "";
        this.sessionId = "";
        this.memberId = defaultValue;
        this.memberCardNo = "";
        this.isMember = false;
        this.memberJwtToken = "";
        this.memberWalletBalance = "";
        this.memberPointBalance = "";
        this.memberBranchName = "";
        this.memberPassport = "";
        // The three counts share one Integer in the same way; each setter replaces the reference
        // rather than altering the shared value.
        Integer defaultInt = 0;
        this.currentOrderCount = defaultInt;
        this.pastOrderCount = defaultInt;
        this.cartCount = defaultInt;
        this.customerNotiStatusDesc = "";
    }

    public final Integer getCartCount() {
        return this.cartCount;
    }

    public final Integer getCurrentOrderCount() {
        return this.currentOrderCount;
    }

    public final int getCustomerNotiStatus() {
        return this.customerNotiStatus;
    }

    public final String getCustomerNotiStatusDesc() {
        return this.customerNotiStatusDesc;
    }

    public final DeliveryAddressVO getDefaultDeliAddress() {
        return this.defaultDeliAddress;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final long getMemberBranchId() {
        return this.memberBranchId;
    }

    public final String getMemberBranchName() {
        return this.memberBranchName;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final Long getMemberId() {
        return this.memberId;
    }

    public final String getMemberJwtToken() {
        return this.memberJwtToken;
    }

    public final int getMemberNationality() {
        return this.memberNationality;
    }

    public final int getMemberNotiStatus() {
        return this.memberNotiStatus;
    }

    public final String getMemberPassport() {
        return this.memberPassport;
    }

    public final String getMemberPointBalance() {
        return this.memberPointBalance;
    }

    public final String getMemberWalletBalance() {
        return this.memberWalletBalance;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPastOrderCount() {
        return this.pastOrderCount;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * Boxed, so it returns null after setMember(null) or a JSON null; unboxing that result into a
     * boolean throws NullPointerException.
     */
    public final Boolean isMember() {
        return this.isMember;
    }

    // Kotlin reads and writes the flag as the property "member", which needs this getter name.
    public final Boolean getMember() {
        // Reads the same field as isMember, so the two always return the same value.
        return this.isMember;
    }

    /**
     * Accepts null and any count, negative included; no other count is adjusted.
     */
    public final void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public final void setCurrentOrderCount(Integer currentOrderCount) {
        this.currentOrderCount = currentOrderCount;
    }

    /**
     * Updates only the number; customerNotiStatusDesc keeps its old text until
     * setCustomerNotiStatusDesc changes it.
     */
    public final void setCustomerNotiStatus(int customerNotiStatus) {
        this.customerNotiStatus = customerNotiStatus;
    }

    /**
     * Only setCustomerNotiStatusDesc, setMemberBranchName, setMemberJwtToken, setMemberPassport,
     * setMemberPointBalance and setMemberWalletBalance pass their argument to checkNotNullParameter. All other
     * setters store null as given.
     */
    public final void setCustomerNotiStatusDesc(String customerNotiStatusDesc) {
        // The check throws before the assignment, so on null the previous description stays; the
        // same holds for the other five checked setters.
        Intrinsics.checkNotNullParameter(customerNotiStatusDesc, "<set-?>");
        this.customerNotiStatusDesc = customerNotiStatusDesc;
    }

    public final void setDefaultDeliAddress(DeliveryAddressVO defaultDeliAddress) {
        this.defaultDeliAddress = defaultDeliAddress;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Writes the field behind both isMember and getMember; null is stored as given.
     */
    public final void setMember(Boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * Updates only the id; memberBranchName keeps its old text until it is set separately.
     */
    public final void setMemberBranchId(long memberBranchId) {
        this.memberBranchId = memberBranchId;
    }

    public final void setMemberBranchName(String memberBranchName) {
        Intrinsics.checkNotNullParameter(memberBranchName, "<set-?>");
        this.memberBranchName = memberBranchName;
    }

    public final void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public final void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public final void setMemberJwtToken(String memberJwtToken) {
        Intrinsics.checkNotNullParameter(memberJwtToken, "<set-?>");
        this.memberJwtToken = memberJwtToken;
    }

    public final void setMemberNationality(int memberNationality) {
        this.memberNationality = memberNationality;
    }

    public final void setMemberNotiStatus(int memberNotiStatus) {
        this.memberNotiStatus = memberNotiStatus;
    }

    public final void setMemberPassport(String memberPassport) {
        Intrinsics.checkNotNullParameter(memberPassport, "<set-?>");
        this.memberPassport = memberPassport;
    }

    public final void setMemberPointBalance(String memberPointBalance) {
        Intrinsics.checkNotNullParameter(memberPointBalance, "<set-?>");
        this.memberPointBalance = memberPointBalance;
    }

    public final void setMemberWalletBalance(String memberWalletBalance) {
        Intrinsics.checkNotNullParameter(memberWalletBalance, "<set-?>");
        this.memberWalletBalance = memberWalletBalance;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPastOrderCount(Integer pastOrderCount) {
        this.pastOrderCount = pastOrderCount;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Unlike setMemberJwtToken, this String setter stores null without a check.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
