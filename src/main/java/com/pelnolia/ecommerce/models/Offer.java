/*
 * Gson model of an offer. Its title, description and terms each come under three independently
 * filled keys: plain, Unicode and Zawgyi. Any of them may be null when the server omits it, so the
 * caller picks one and checks it.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

/**
 * An offer, in the list and in its detail, with its texts in each language.
 */
public final class Offer {
    /**
     * Boxed Integer that is null when the key is absent.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("titleUnicode")
    private String titleUnicode;

    @SerializedName("titleZawgyi")
    private String titleZawgyi;

    @SerializedName("description")
    private String description;

    @SerializedName("descriptionUnicode")
    private String descriptionUnicode;

    @SerializedName("descriptionZawgyi")
    private String descriptionZawgyi;

    /**
     * The JSON key is termAndCondition, singular, unlike termsAndCondition in Coupon and
     * CouponAvailable. Renaming it to match would stop Gson from filling this field.
     */
    @SerializedName("termAndCondition")
    private String termAndCondition;

    @SerializedName("termAndConditionUnicode")
    private String termAndConditionUnicode;

    @SerializedName("termAndConditionZawgyi")
    private String termAndConditionZawgyi;

    /**
     * Dates stay as server strings, with no parsing or range check here.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("imagePath")
    private String imagePath;

    /**
     * shareSubject and shareText are separate texts used for sharing and are passed on exactly as
     * the server sends them.
     */
    @SerializedName("shareSubject")
    private String shareSubject;

    @SerializedName("shareText")
    private String shareText;

    public Offer() {
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleUnicode() {
        return this.titleUnicode;
    }

    public final String getTitleZawgyi() {
        return this.titleZawgyi;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionUnicode() {
        return this.descriptionUnicode;
    }

    public final String getDescriptionZawgyi() {
        return this.descriptionZawgyi;
    }

    public final String getTermAndCondition() {
        return this.termAndCondition;
    }

    public final String getTermAndConditionUnicode() {
        return this.termAndConditionUnicode;
    }

    public final String getTermAndConditionZawgyi() {
        return this.termAndConditionZawgyi;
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

    public final String getShareSubject() {
        return this.shareSubject;
    }

    public final String getShareText() {
        return this.shareText;
    }
}
