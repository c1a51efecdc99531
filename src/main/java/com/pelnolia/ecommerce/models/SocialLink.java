/*
 * Carries an id and a set of contact and web links that Gson fills by the JSON keys in the
 * annotations. Every field starts non-null: the strings are empty and id is 0. An instance built
 * by the default constructor, or parsed from JSON that lacks a key, therefore reads as blank for
 * that key.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class SocialLink {

    @SerializedName("facebookId")
    private String facebookId = "";

    @SerializedName("facebookUrl")
    private String facebookUrl = "";

    /**
     * Boxed Integer starting at 0, so unboxing is safe on a fresh object; setId can still store
     * null, and unboxing that throws.
     */
    @SerializedName("id")
    private Integer id = 0;

    @SerializedName("messengerUrl")
    private String messengerUrl = "";

    @SerializedName("viberUrl")
    private String viberUrl = "";

    @SerializedName("websiteUrl")
    private String websiteUrl = "";

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getFacebookUrl() {
        return this.facebookUrl;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMessengerUrl() {
        return this.messengerUrl;
    }

    public final String getViberUrl() {
        return this.viberUrl;
    }

    public final String getWebsiteUrl() {
        return this.websiteUrl;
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

    public final void setMessengerUrl(String messengerUrl) {
        this.messengerUrl = messengerUrl;
    }

    public final void setViberUrl(String viberUrl) {
        this.viberUrl = viberUrl;
    }

    public final void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
