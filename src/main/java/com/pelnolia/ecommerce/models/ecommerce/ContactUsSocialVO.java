/*
 * Holds one record of contact channels, social links and terms-and-condition texts, which Gson
 * reads from and writes to JSON through the @SerializedName keys. The no-argument constructor
 * gives every field a non-null default, so a record built by hand, or by Gson when a key is
 * missing from the payload, shows empty strings and id 0 rather than null. Setters accept any
 * value, null included, and getters return the stored value with no checks or conversion.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ContactUsSocialVO {
    /**
     * createdTime is kept as raw text and is never parsed or checked here, so its format is
     * whatever the source sends and any date handling falls to the caller.
     */
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("email")
    private String email;
    @SerializedName("facebookId")
    private String facebookId;
    /**
     * facebookId and facebookUrl are separate fields with no link kept between them; setting one
     * leaves the other unchanged.
     */
    @SerializedName("facebookUrl")
    private String facebookUrl;
    /**
     * id is a boxed Integer that starts at 0; it can become null only through setId(null) or a
     * JSON null, and unboxing it then throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("instagramUrl")
    private String instagramUrl;
    @SerializedName("lineUrl")
    private String lineUrl;
    @SerializedName("messengerUrl")
    private String messengerUrl;
    /**
     * The three term-and-condition fields are independent strings; nothing in this class keeps
     * them in step or picks one, so the caller decides which getter to display.
     */
    @SerializedName("termAndCondition")
    private String termAndCondition;
    @SerializedName("termAndConditionUnicode")
    private String termAndConditionUnicode;
    @SerializedName("termAndConditionZawgyi")
    private String termAndConditionZawgyi;
    @SerializedName("viberUrl")
    private String viberUrl;
    @SerializedName("weChatUrl")
    private String weChatUrl;
    @SerializedName("websiteUrl")
    private String websiteUrl;
    @SerializedName("youTubeUrl")
    private String youTubeUrl;

    /**
     * Sets all fifteen fields, id to 0 and the fourteen strings to "", so a fresh instance has no
     * null field; no assignment reads another field, so their order has no effect.
     */
    public ContactUsSocialVO() {
        this.id = Integer.valueOf(0);
        this.facebookUrl = "";
        this.facebookId = "";
        this.viberUrl = "";
        this.messengerUrl = "";
        this.websiteUrl = "";
        this.instagramUrl = "";
        this.createdTime = "";
        this.termAndCondition = "";
        this.termAndConditionUnicode = "";
        this.termAndConditionZawgyi = "";
        this.email = "";
        this.youTubeUrl = "";
        this.weChatUrl = "";
        this.lineUrl = "";
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getFacebookUrl() {
        return this.facebookUrl;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getInstagramUrl() {
        return this.instagramUrl;
    }

    public final String getLineUrl() {
        return this.lineUrl;
    }

    public final String getMessengerUrl() {
        return this.messengerUrl;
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

    public final String getViberUrl() {
        return this.viberUrl;
    }

    public final String getWeChatUrl() {
        return this.weChatUrl;
    }

    public final String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public final String getYouTubeUrl() {
        return this.youTubeUrl;
    }

    /**
     * Each setter stores its argument as given; passing null replaces the constructor's non-null
     * default, so code that reads getters after a set must handle null.
     */
    public final void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public final void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public final void setLineUrl(String lineUrl) {
        this.lineUrl = lineUrl;
    }

    public final void setMessengerUrl(String messengerUrl) {
        this.messengerUrl = messengerUrl;
    }

    public final void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public final void setTermAndConditionUnicode(String termAndConditionUnicode) {
        this.termAndConditionUnicode = termAndConditionUnicode;
    }

    public final void setTermAndConditionZawgyi(String termAndConditionZawgyi) {
        this.termAndConditionZawgyi = termAndConditionZawgyi;
    }

    public final void setViberUrl(String viberUrl) {
        this.viberUrl = viberUrl;
    }

    public final void setWeChatUrl(String weChatUrl) {
        this.weChatUrl = weChatUrl;
    }

    public final void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public final void setYouTubeUrl(String youTubeUrl) {
        this.youTubeUrl = youTubeUrl;
    }
}
