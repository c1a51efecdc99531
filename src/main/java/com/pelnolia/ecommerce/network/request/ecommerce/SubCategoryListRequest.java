/*
 * Holds one mutable, nullable categoryId for Gson.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubCategoryListRequest {
    @SerializedName("categoryId")
    private Long categoryId;

    public SubCategoryListRequest() {
        // Mask 1 selects the default for the only parameter, so a no-argument instance gets
        // categoryId 0L, not null.
        this(null, 1, null);
    }

    public SubCategoryListRequest(Long categoryId) {
        this.categoryId = categoryId;
    }

    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public SubCategoryListRequest(Long categoryId, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is the only bit tested, and when it is clear the given categoryId, null included,
        // passes through unchanged.
        this((defaultsMask & 1) != 0 ? Long.valueOf(0L) : categoryId);
    }
}
