/*
 * Holds mutable list filter values for Gson. categoryId and subCategoryId are nullable Longs,
 * while groupId and pageNo are primitives that can't be null. Each setter stores its value without
 * a check.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductListPreloadRequest {
    @SerializedName("categoryId")
    private Long categoryId;
    @SerializedName("subCategoryId")
    private Long subCategoryId;
    @SerializedName("groupId")
    private long groupId;
    @SerializedName("pageNo")
    private int pageNo;

    public ProductListPreloadRequest(Long categoryId, Long subCategoryId, long groupId, int pageNo) {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.groupId = groupId;
        this.pageNo = pageNo;
    }

    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final Long getSubCategoryId() {
        return this.subCategoryId;
    }

    public final void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setSubCategoryId(Long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public ProductListPreloadRequest(Long categoryId, Long subCategoryId, long groupId, int pageNo, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 1, 2 and 8 are tested: categoryId and subCategoryId become null and pageNo
        // becomes 1. No bit covers groupId, so its argument always passes through. For example,
        // mask 11 (1 + 2 + 8) gives null, null, the given groupId and page 1.
        this((defaultsMask & 1) != 0 ? null : categoryId, (defaultsMask & 2) != 0 ? null : subCategoryId, groupId, (defaultsMask & 8) != 0 ? 1 : pageNo);
    }
}
