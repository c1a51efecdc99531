/*
 * Gson model of one home-screen redemption slide, holding only its image path.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class PointRedemptionHome {
    @SerializedName("imagePath")
    private String imagePath;

    public PointRedemptionHome() {
    }

    public final String getImagePath() {
        return this.imagePath;
    }
}
