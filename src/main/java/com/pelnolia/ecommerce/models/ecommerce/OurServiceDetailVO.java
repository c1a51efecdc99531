/*
 * Holds a service detail made of an id, title, description and image path, read from JSON through
 * Gson. Each field starts at 0 or "", and every setter replaces its value without checks, so any
 * of them can become null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class OurServiceDetailVO {
    @SerializedName("id")
    private Integer id = 0;
    @SerializedName("title")
    private String title = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("imagePath")
    private String imagePath = "";

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns a boxed Integer, which is null after setId(null).
     */
    public final Integer getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
