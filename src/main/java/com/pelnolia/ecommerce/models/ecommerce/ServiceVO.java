/*
 * Holds one service entry with an id, title, short description, image path and three
 * special-service fields, each bound to a JSON key through Gson's SerializedName. The no-argument
 * constructor fills every field with 0 or the empty string. When Gson builds an instance through
 * it, keys missing from the JSON keep those values rather than null. Every field has a plain
 * setter that stores its argument, null included, without checks.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ServiceVO {

    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("specialService")
    private Integer specialService;

    @SerializedName("specialServiceDesc")
    private String specialServiceDesc;

    @SerializedName("specialServiceLink")
    private String specialServiceLink;

    /**
     * Both Integer fields start at 0 and all five Strings at "", so no field is null until a
     * setter or a JSON null writes one.
     */
    public ServiceVO() {
        Integer defaultValue = 0;
        this.id = 0;
        this.title = "";
        this.shortDescription = "";
        this.imagePath = "";
        this.specialService = defaultValue;
        this.specialServiceDesc = "";
        this.specialServiceLink = "";
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final Integer getSpecialService() {
        return this.specialService;
    }

    public final String getSpecialServiceDesc() {
        return this.specialServiceDesc;
    }

    public final String getSpecialServiceLink() {
        return this.specialServiceLink;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Stores the value as given; specialServiceDesc and specialServiceLink are not updated with
     * it.
     */
    public final void setSpecialService(Integer specialService) {
        this.specialService = specialService;
    }

    public final void setSpecialServiceDesc(String specialServiceDesc) {
        this.specialServiceDesc = specialServiceDesc;
    }

    public final void setSpecialServiceLink(String specialServiceLink) {
        this.specialServiceLink = specialServiceLink;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
