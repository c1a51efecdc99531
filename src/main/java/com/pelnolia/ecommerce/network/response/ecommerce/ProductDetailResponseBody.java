/*
 * Holds the full detail of one product as read from a JSON response. It covers identity and naming
 * strings, brand, category, sub-category and group references, a rating, a favourite flag, a
 * custom-order flag with its remark, and lists of items, extra info, companion products, related
 * products, reviews and tags. Every field is final and is set once by the 28-argument constructor.
 * The mask constructor swaps chosen arguments for defaults before delegating to it, and the
 * no-argument constructor requests every default. Getters hand back the stored objects themselves,
 * so a caller that mutates a returned list changes this instance.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.AdditionalInfoVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductReviewVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;
import com.pelnolia.ecommerce.models.ecommerce.TagVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson fills fields by the names in the SerializedName annotations, not by the Java field names,
 * so renaming a field is safe but changing an annotation value changes which JSON key is read.
 */
public final class ProductDetailResponseBody {
    @SerializedName("additionalInfoList")
    private final List<AdditionalInfoVO> additionalInfoList;
    /**
     * A primitive, so a JSON null cannot clear it: it keeps 0.0 from the no-argument constructor,
     * or whatever value was parsed.
     */
    @SerializedName("averageRating")
    private final double averageRating;
    @SerializedName("brandCode")
    private final String brandCode;
    @SerializedName("brandName")
    private final String brandName;
    /**
     * Shares its element type with relatedProductList; the two lists come from separate JSON keys
     * and are never merged here.
     */
    @SerializedName("buyTogetherProductList")
    private final List<ProductVO> buyTogetherProductList;
    @SerializedName("categoryCode")
    private final String categoryCode;
    /**
     * Defaults to 1 in a default instance, while id defaults to 0; subCategoryId and groupId also
     * default to 1.
     */
    @SerializedName("categoryId")
    private final long categoryId;
    @SerializedName("categoryName")
    private final String categoryName;
    @SerializedName("code")
    private final String code;
    /**
     * Paired with customOrderRemark below; nothing here ties the two together, so a remark can be
     * present while the flag is false.
     */
    @SerializedName("customOrder")
    private final boolean customOrder;
    /**
     * The Java name differs from the JSON key customOrderShortDesc, so a search by wire name must
     * look at the annotation.
     */
    @SerializedName("customOrderShortDesc")
    private final String customOrderRemark;
    @SerializedName("description")
    private final String description;
    @SerializedName("favourite")
    private final boolean favourite;
    /**
     * Stored as a plain non-null string; a default instance holds an empty string rather than
     * null.
     */
    @SerializedName("fbShareUrl")
    private final String fbShareUrl;
    @SerializedName("groupCode")
    private final String groupCode;
    @SerializedName("groupId")
    private final long groupId;
    @SerializedName("groupName")
    private final String groupName;
    @SerializedName("id")
    private final long id;
    /**
     * Defaults to a fresh empty ArrayList, so code reading a default instance can iterate it
     * without a null check.
     */
    @SerializedName("itemList")
    private final List<ProductDetailItemVO> itemList;
    @SerializedName("name")
    private final String name;
    /**
     * A single string, kept apart from tagList, which carries structured tag objects.
     */
    @SerializedName("productDisplayTags")
    private final String productDisplayTags;
    @SerializedName("relatedProductList")
    private final List<ProductVO> relatedProductList;
    @SerializedName("reviewList")
    private final List<ProductReviewVO> reviewList;
    @SerializedName("sku")
    private final String sku;
    @SerializedName("subCategoryCode")
    private final String subCategoryCode;
    @SerializedName("subCategoryId")
    private final long subCategoryId;
    @SerializedName("subCategoryName")
    private final String subCategoryName;
    @SerializedName("tagList")
    private final List<TagVO> tagList;

    /**
     * The null checks run in order before any field is assigned, so the first null among the 18
     * checked references throws and no partly filled object escapes. categoryName, subCategoryName
     * and groupName are not checked and may be stored as null. The seven primitive arguments need
     * no check. Lists are stored as given, so the caller and this object share them.
     */
    public ProductDetailResponseBody(long id, String code, String name, String description, String brandCode, String brandName, String categoryCode, long categoryId, String categoryName, long subCategoryId, String subCategoryCode, String subCategoryName, long groupId, String groupCode, String groupName, boolean favourite, double averageRating, List<AdditionalInfoVO> additionalInfoList, List<ProductDetailItemVO> itemList, List<ProductVO> buyTogetherProductList, List<ProductVO> relatedProductList, List<ProductReviewVO> reviewList, List<TagVO> tagList, String sku, String fbShareUrl, boolean customOrder, String customOrderRemark, String productDisplayTags) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(brandCode, "brandCode");
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(categoryCode, "categoryCode");
        Intrinsics.checkNotNullParameter(subCategoryCode, "subCategoryCode");
        Intrinsics.checkNotNullParameter(groupCode, "groupCode");
        Intrinsics.checkNotNullParameter(additionalInfoList, "additionalInfoList");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(buyTogetherProductList, "buyTogetherProductList");
        Intrinsics.checkNotNullParameter(relatedProductList, "relatedProductList");
        Intrinsics.checkNotNullParameter(reviewList, "reviewList");
        Intrinsics.checkNotNullParameter(tagList, "tagList");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(fbShareUrl, "fbShareUrl");
        Intrinsics.checkNotNullParameter(customOrderRemark, "customOrderRemark");
        Intrinsics.checkNotNullParameter(productDisplayTags, "productDisplayTags");
        this.id = id;
        this.code = code;
        this.name = name;
        this.description = description;
        this.brandCode = brandCode;
        this.brandName = brandName;
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.subCategoryId = subCategoryId;
        this.subCategoryCode = subCategoryCode;
        this.subCategoryName = subCategoryName;
        this.groupId = groupId;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.favourite = favourite;
        this.averageRating = averageRating;
        this.additionalInfoList = additionalInfoList;
        this.itemList = itemList;
        this.buyTogetherProductList = buyTogetherProductList;
        this.relatedProductList = relatedProductList;
        this.reviewList = reviewList;
        this.tagList = tagList;
        this.sku = sku;
        this.fbShareUrl = fbShareUrl;
        this.customOrder = customOrder;
        this.customOrderRemark = customOrderRemark;
        this.productDisplayTags = productDisplayTags;
    }

    /**
     * The getters only return fields; each list getter returns the same list object that was
     * stored, so changes a caller makes to it show in this instance.
     */
    public final List<AdditionalInfoVO> getAdditionalInfoList() {
        return this.additionalInfoList;
    }

    public final double getAverageRating() {
        return this.averageRating;
    }

    public final String getBrandCode() {
        return this.brandCode;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final List<ProductVO> getBuyTogetherProductList() {
        return this.buyTogetherProductList;
    }

    public final String getCategoryCode() {
        return this.categoryCode;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderRemark() {
        return this.customOrderRemark;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getFavourite() {
        return this.favourite;
    }

    public final String getFbShareUrl() {
        return this.fbShareUrl;
    }

    public final String getGroupCode() {
        return this.groupCode;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final long getId() {
        return this.id;
    }

    public final List<ProductDetailItemVO> getItemList() {
        return this.itemList;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductDisplayTags() {
        return this.productDisplayTags;
    }

    public final List<ProductVO> getRelatedProductList() {
        return this.relatedProductList;
    }

    public final List<ProductReviewVO> getReviewList() {
        return this.reviewList;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getSubCategoryCode() {
        return this.subCategoryCode;
    }

    public final long getSubCategoryId() {
        return this.subCategoryId;
    }

    public final String getSubCategoryName() {
        return this.subCategoryName;
    }

    public final List<TagVO> getTagList() {
        return this.tagList;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ProductDetailResponseBody(long id, String code, String name, String description, String brandCode, String brandName, String categoryCode, long categoryId, String categoryName, long subCategoryId, String subCategoryCode, String subCategoryName, long groupId, String groupCode, String groupName, boolean favourite, double averageRating, List additionalInfoList, List itemList, List buyTogetherProductList, List relatedProductList, List reviewList, List tagList, String sku, String fbShareUrl, boolean customOrder, String customOrderRemark, String productDisplayTags, int mask, DefaultConstructorMarker marker) {
        // Bit k of the mask (value 2^k) maps to the argument in position k+1: bit 0 is id, bit 7
        // (128) is categoryId, bit 16 (65536) is averageRating, bit 27 (134217728) is
        // productDisplayTags. For example, a mask of 4736 (128 + 512 + 4096) resets only
        // categoryId, subCategoryId and groupId to 1. Each defaulted list is a new ArrayList, so
        // separate instances never share a default list. The marker argument plays no part in the
        // result.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : description, (mask & 16) != 0 ? "" : brandCode, (mask & 32) != 0 ? "" : brandName, (mask & 64) != 0 ? "" : categoryCode, (mask & 128) != 0 ? 1 : categoryId, (mask & 256) != 0 ? "" : categoryName, (mask & 512) != 0 ? 1 : subCategoryId, (mask & 1024) != 0 ? "" : subCategoryCode, (mask & 2048) != 0 ? "" : subCategoryName, (mask & 4096) != 0 ? 1 : groupId, (mask & 8192) != 0 ? "" : groupCode, (mask & 16384) != 0 ? "" : groupName, (32768 & mask) != 0 ? false : favourite, (65536 & mask) != 0 ? 0.0d : averageRating, (131072 & mask) != 0 ? new ArrayList() : additionalInfoList, (262144 & mask) != 0 ? new ArrayList() : itemList, (524288 & mask) != 0 ? new ArrayList() : buyTogetherProductList, (1048576 & mask) != 0 ? new ArrayList() : relatedProductList, (2097152 & mask) != 0 ? new ArrayList() : reviewList, (4194304 & mask) != 0 ? new ArrayList() : tagList, (8388608 & mask) != 0 ? "" : sku, (16777216 & mask) != 0 ? "" : fbShareUrl, (33554432 & mask) != 0 ? false : customOrder, (67108864 & mask) != 0 ? "" : customOrderRemark, (mask & 134217728) != 0 ? "" : productDisplayTags);
    }

    /**
     * Because this no-argument constructor exists, Gson can call it before filling fields. Keys
     * missing from the JSON then keep these defaults instead of Java's null or zero, but an
     * explicit JSON null still overwrites a reference field.
     */
    public ProductDetailResponseBody() {
        // 268435455 is 2^28 minus 1, so bits 0 to 27 are all set, one for each of the 28
        // arguments. Every placeholder passed here is therefore replaced before the main
        // constructor runs: strings become "", lists become new ArrayLists, id becomes 0, and
        // categoryId, subCategoryId and groupId become 1. Because of this, the null checks pass.
        this(0, null, null, null, null, null, null, 0, null, 0, null, null, 0, null, null, false, 0.0d, null, null, null, null, null, null, null, null, false, null, null, 268435455, null);
    }
}
