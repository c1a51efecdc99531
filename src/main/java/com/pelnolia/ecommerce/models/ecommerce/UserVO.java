package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

import l.r.b.h_2;

public final class UserVO {
    @b("id")
    private Long id;

    @b("name")
    private String name;

    @b("phoneNo")
    private String phoneNo;

    @b("email")
    private String email;

    @b("imagePath")
    private String imagePath;

    @b("sessionId")
    private String sessionId;

    @b("memberId")
    private Long memberId;

    @b("memberCardNo")
    private String memberCardNo;

    @b("isMember")
    private Boolean isMember;

    @b("memberJwtToken")
    private String memberJwtToken;

    @b("memberWalletBalance")
    private String memberWalletBalance;

    @b("memberPointBalance")
    private String memberPointBalance;

    @b("memberBranchName")
    private String memberBranchName;

    @b("memberBranchId")
    private long memberBranchId;

    @b("memberNotiStatus")
    private int memberNotiStatus;

    @b("customerNotiStatus")
    private int customerNotiStatus;

    @b("memberPassport")
    private String memberPassport;

    @b("memberNationality")
    private int memberNationality;

    @b("currentOrderCount")
    private Integer currentOrderCount;

    @b("pastOrderCount")
    private Integer pastOrderCount;

    @b("cartCount")
    private Integer cartCount;

    @b("customerNotiStatusDesc")
    private String customerNotiStatusDesc;

    @b("defaultDeliAddress")
    private DeliveryAddressVO defaultDeliAddress;

    /**
     * Reference fields start at 0, "" or false. The primitive fields memberBranchId,
     * memberNotiStatus, customerNotiStatus and memberNationality are never assigned here, so they
     * start at 0. defaultDeliAddress is left null, so getDefaultDeliAddress returns null until it
     * is set. id and memberId share one boxed Long, and the three counts share one Integer. This
     * is harmless because setters replace the reference and never mutate the shared object.
     */
    public UserVO() {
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
     * Read through isMember() but written through setMember().
     */
    public final Boolean isMember() {
        return this.isMember;
    }

    public final void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public final void setCurrentOrderCount(Integer currentOrderCount) {
        this.currentOrderCount = currentOrderCount;
    }

    public final void setCustomerNotiStatus(int customerNotiStatus) {
        this.customerNotiStatus = customerNotiStatus;
    }

    /**
     * Only setCustomerNotiStatusDesc, setMemberBranchName, setMemberJwtToken, setMemberPassport,
     * setMemberPointBalance and setMemberWalletBalance pass their argument to h_2.e. All other
     * setters store null as given.
     */
    public final void setCustomerNotiStatusDesc(String customerNotiStatusDesc) {
        h_2.e(customerNotiStatusDesc, "<set-?>");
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

    public final void setMember(Boolean isMember) {
        this.isMember = isMember;
    }

    public final void setMemberBranchId(long memberBranchId) {
        this.memberBranchId = memberBranchId;
    }

    public final void setMemberBranchName(String memberBranchName) {
        h_2.e(memberBranchName, "<set-?>");
        this.memberBranchName = memberBranchName;
    }

    public final void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public final void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public final void setMemberJwtToken(String memberJwtToken) {
        h_2.e(memberJwtToken, "<set-?>");
        this.memberJwtToken = memberJwtToken;
    }

    public final void setMemberNationality(int memberNationality) {
        this.memberNationality = memberNationality;
    }

    public final void setMemberNotiStatus(int memberNotiStatus) {
        this.memberNotiStatus = memberNotiStatus;
    }

    public final void setMemberPassport(String memberPassport) {
        h_2.e(memberPassport, "<set-?>");
        this.memberPassport = memberPassport;
    }

    public final void setMemberPointBalance(String memberPointBalance) {
        h_2.e(memberPointBalance, "<set-?>");
        this.memberPointBalance = memberPointBalance;
    }

    public final void setMemberWalletBalance(String memberWalletBalance) {
        h_2.e(memberWalletBalance, "<set-?>");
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

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
