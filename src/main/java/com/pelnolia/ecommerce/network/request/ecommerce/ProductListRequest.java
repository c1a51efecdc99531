/*
 * Holds the filter, sort and paging values of a product list query in a mutable object that Gson
 * maps to the listed JSON keys. Every field uses a wrapper type or a String, so the main
 * constructor and each setter accept null. The no-argument constructor goes through the
 * default-argument constructor, which fills each field with 0, an empty list or an empty string
 * instead. searchText is final and has no setter, so only the constructors decide it.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductListRequest {
    @SerializedName("categoryId")
    private Long categoryId;
    @SerializedName("subCategoryId")
    private Long subCategoryId;
    @SerializedName("groupId")
    private Long groupId;
    @SerializedName("brandIdList")
    private List<Long> brandIdList;
    @SerializedName("minPrice")
    private Long minPrice;
    @SerializedName("maxPrice")
    private Long maxPrice;
    @SerializedName("sortBy")
    private Integer sortBy;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("searchText")
    private final String searchText;

    /**
     * Mask 511 is 2^9 − 1, which sets all nine low bits, so every null passed here is replaced and
     * a fresh instance has no null field.
     */
    public ProductListRequest() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * No argument is checked here, and minPrice is not compared with maxPrice, so a minPrice above
     * maxPrice is stored as given.
     */
    public ProductListRequest(Long categoryId, Long subCategoryId, Long groupId, List<Long> brandIdList, Long minPrice, Long maxPrice, Integer sortBy, Integer pageNo, String searchText) {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.groupId = groupId;
        this.brandIdList = brandIdList;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortBy = sortBy;
        this.pageNo = pageNo;
        this.searchText = searchText;
    }

    public final List<Long> getBrandIdList() {
        return this.brandIdList;
    }

    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final Long getGroupId() {
        return this.groupId;
    }

    public final Long getMaxPrice() {
        return this.maxPrice;
    }

    public final Long getMinPrice() {
        return this.minPrice;
    }

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final Integer getSortBy() {
        return this.sortBy;
    }

    public final Long getSubCategoryId() {
        return this.subCategoryId;
    }

    public final void setBrandIdList(List<Long> brandIdList) {
        this.brandIdList = brandIdList;
    }

    public final void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public final void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public final void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setSortBy(Integer sortBy) {
        this.sortBy = sortBy;
    }

    public final void setSubCategoryId(Long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public ProductListRequest(Long categoryId, Long subCategoryId, Long groupId, List brandIdList, Long minPrice, Long maxPrice, Integer sortBy, Integer pageNo, String searchText, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2^i stands for parameter i counted from 0, from 1 for categoryId up to 256 for
        // searchText. A new ArrayList is built on each call, so instances made this way never
        // share a brand list. For example, mask 136 (8 + 128) gives an empty brand list and pageNo
        // 0 and leaves the other arguments as passed.
        this((defaultsMask & 1) != 0 ? Long.valueOf(0L) : categoryId, (defaultsMask & 2) != 0 ? Long.valueOf(0L) : subCategoryId, (defaultsMask & 4) != 0 ? Long.valueOf(0L) : groupId, (defaultsMask & 8) != 0 ? new ArrayList() : brandIdList, (defaultsMask & 16) != 0 ? Long.valueOf(0L) : minPrice, (defaultsMask & 32) != 0 ? Long.valueOf(0L) : maxPrice, (defaultsMask & 64) != 0 ? Integer.valueOf(0) : sortBy, (defaultsMask & 128) != 0 ? Integer.valueOf(0) : pageNo, (defaultsMask & 256) != 0 ? "" : searchText);
    }
}
