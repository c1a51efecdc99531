/*
 * Holds a product review for Gson as a mutable object with a product id, a float score and a text.
 * Each field has a getter and a setter, so an instance can be built once and then changed field by
 * field.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductReviewSaveRequest {
    @SerializedName("productId")
    private long productId;
    /**
     * reviewPoints has no bounds check in the constructor or in setReviewPoints, so any float,
     * such as a negative value or NaN, is stored as given.
     */
    @SerializedName("reviewPoints")
    private float reviewPoints;
    @SerializedName("description")
    private String description;

    /**
     * description passes through checkNotNullParameter both here and in setDescription, while productId and
     * reviewPoints are stored as given.
     */
    public ProductReviewSaveRequest(long productId, float reviewPoints, String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.productId = productId;
        this.reviewPoints = reviewPoints;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final float getReviewPoints() {
        return this.reviewPoints;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }

    public final void setReviewPoints(float reviewPoints) {
        this.reviewPoints = reviewPoints;
    }
}
