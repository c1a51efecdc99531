/*
 * Mutable contact-page link entry with an id, title, image path, URL and colour code. The field
 * initializers set 0 and "", so an instance created through the implicit no-argument constructor,
 * which Gson uses when one exists, starts with those values. It keeps them for any key missing
 * from the JSON.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ContactUsEditionalVO {
    @SerializedName("id")
    private Integer id = 0;
    @SerializedName("title")
    private String title = "";
    @SerializedName("imagePath")
    private String imagePath = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("colorCode")
    private String colorCode = "";

    public final String getColorCode() {
        return this.colorCode;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Each setter stores whatever it is given, null included, replacing the initial default.
     */
    public final void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
