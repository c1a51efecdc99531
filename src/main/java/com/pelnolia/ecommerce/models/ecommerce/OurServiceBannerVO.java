/*
 * Holds a banner id and image path read from JSON by Gson. The field initializers give 0 and ""
 * until the fields are set, and both setters accept null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class OurServiceBannerVO {
    @SerializedName("id")
    private Integer id = 0;

    @SerializedName("imagePath")
    private String imagePath = "";

    public final Integer getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
