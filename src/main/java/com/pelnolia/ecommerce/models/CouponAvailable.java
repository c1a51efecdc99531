/*
 * Gson model of a coupon the member may still claim. The name and the terms each come under three
 * independent keys: plain, Unicode and Zawgyi. Any one of them may be null when the server leaves
 * it out, and the choice among them is left to the caller.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon the member can still get, with how many are left.
 */
public final class CouponAvailable {
    /**
     * Identifies the coupon as offered, whereas a held Coupon is identified by txnRefNo.
     */
    @SerializedName("couponRefNo")
    private String couponRefNo;

    @SerializedName("couponName")
    private String couponName;

    /**
     * Each of the three name fields is filled on its own, so a caller that falls back from one to
     * another must null-check each one.
     */
    @SerializedName("couponNameUnicode")
    private String couponNameUnicode;

    @SerializedName("couponNameZawgyi")
    private String couponNameZawgyi;

    @SerializedName("termsAndCondition")
    private String termsAndCondition;

    @SerializedName("termsAndConditionUnicode")
    private String termsAndConditionUnicode;

    @SerializedName("termsAndConditionZawgyi")
    private String termsAndConditionZawgyi;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("imagePath")
    private String imagePath;

    /**
     * Boxed Integer that is null when the key is absent, so unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("leftCoupon")
    private Integer leftCoupon;

    public CouponAvailable() {
    }

    public final String getCouponRefNo() {
        return this.couponRefNo;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getCouponNameUnicode() {
        return this.couponNameUnicode;
    }

    public final String getCouponNameZawgyi() {
        return this.couponNameZawgyi;
    }

    public final String getTermsAndCondition() {
        return this.termsAndCondition;
    }

    public final String getTermsAndConditionUnicode() {
        return this.termsAndConditionUnicode;
    }

    public final String getTermsAndConditionZawgyi() {
        return this.termsAndConditionZawgyi;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final Integer getLeftCoupon() {
        return this.leftCoupon;
    }
}
