/*
 * Holds one product review as parsed by Gson: a review id, its text, the reviewer's id, name and
 * profile, a points score and the review time kept as a string. Every field is final and there are
 * no setters, so code can change none of them after construction.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductReviewVO {

    /**
     * description, customerName and reviewedTime must be non-null, while customerProfile may be
     * null. The ids and reviewPoints take any int, with no range check on the score.
     */
    public ProductReviewVO(int id, String description, int customerId, int reviewPoints,
                           String customerName,
                           String customerProfile, String reviewedTime) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(reviewedTime, "reviewedTime");
        this.id = id;
        this.description = description;
        this.customerId = customerId;
        this.reviewPoints = reviewPoints;
        this.customerName = customerName;
        this.customerProfile = customerProfile;
        this.reviewedTime = reviewedTime;
    }

    @SerializedName("id")
    private final int id;
    @SerializedName("description")
    private final String description;
    @SerializedName("customerId")
    private final int customerId;
    @SerializedName("reviewPoints")
    private final int reviewPoints;
    @SerializedName("customerName")
    private final String customerName;
    @SerializedName("customerProfile")
    private final String customerProfile;
    /**
     * Stored as received; nothing here parses or validates its format.
     */
    @SerializedName("reviewedTime")
    private final String reviewedTime;

    public final int getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getCustomerProfile() {
        return this.customerProfile;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final int getReviewPoints() {
        return this.reviewPoints;
    }

    public final String getReviewedTime() {
        return this.reviewedTime;
    }

    // Only customerProfile has a default, used when bit 0x20 of mask is set.
    public ProductReviewVO(int id, String description, int customerId, int reviewPoints, String customerName,
                           String customerProfile, String reviewedTime, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x20, the sixth parameter's position, is tested, so mask 0x21 still keeps the
        // given id and swaps only customerProfile for "". The other parameters get no default, so
        // a null description, customerName or reviewedTime still throws.
        this(id, description, customerId, reviewPoints, customerName, (mask & 0x20) != 0 ? "" : customerProfile,
                reviewedTime);
    }

}
