/*
 * Mutable contact entry with a name, link URL and link id, display colour, an image given both as
 * an Integer and as a URL, a social type, and an isEditionalLink flag. Most fields start with
 * defaults (0, "", "#000000", SocialType.OTHERS) that stay in place when a key is absent and the
 * object was made through its implicit no-argument constructor. url has no initializer, so it
 * starts as null. Every field has a setter that overwrites it without checks.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ContactUsItemVO {
    @SerializedName("isEditionalLink")
    private boolean isEditionalLink;
    @SerializedName("id")
    private Integer id = 0;
    @SerializedName("name")
    private String name = "";
    /**
     * Unlike the other strings here, url has no default, so getUrl returns null until it is set or
     * filled from JSON.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("url_id")
    private String url_id = "";
    /**
     * color starts as the string "#000000" rather than "", so a reader always gets a colour value
     * unless one was set or supplied.
     */
    @SerializedName("color")
    private String color = "#000000";
    /**
     * img and img_url are independent fields; nothing here chooses between them or keeps them in
     * step.
     */
    @SerializedName("img")
    private Integer img = 0;
    @SerializedName("img_url")
    private String img_url = "";
    @SerializedName("socialType")
    private SocialType socialType = SocialType.OTHERS;

    public final String getColor() {
        return this.color;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getImg() {
        return this.img;
    }

    public final String getImg_url() {
        return this.img_url;
    }

    public final String getName() {
        return this.name;
    }

    public final SocialType getSocialType() {
        return this.socialType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUrl_id() {
        return this.url_id;
    }

    public final boolean isEditionalLink() {
        return this.isEditionalLink;
    }

    public final void setEditionalLink(boolean isEditionalLink) {
        this.isEditionalLink = isEditionalLink;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImg(Integer img) {
        this.img = img;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public final void setSocialType(SocialType socialType) {
        this.socialType = socialType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUrl_id(String url_id) {
        this.url_id = url_id;
    }
}
