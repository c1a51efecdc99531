/*
 * Holds a promotion's id, title, header image path, post URL, an int flag and its list of
 * InStorePromotionDetailChildVO entries, with each field mapped to a JSON key through Gson
 * annotations. Every constructor ends in the six-argument one, which rejects null for the three
 * strings and the list. The no-argument constructor reaches it through the mask constructor with
 * every default applied. Each field can be replaced later, and the setters for the object fields
 * apply the same null rejection.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InStorePromotionDetailVO {
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("headerImagePath")
    private String headerImagePath;

    @SerializedName("postUrl")
    private String postUrl;

    /**
     * An int rather than a boolean: the getter isLifeTimeService returns it unchanged and
     * setLifeTimeService stores any int, with no limit to 0 or 1.
     */
    @SerializedName("isLifeTimeService")
    private int isLifeTimeService;

    @SerializedName("childDTOList")
    private List<InStorePromotionDetailChildVO> childDTOList;

    public InStorePromotionDetailVO(long id, String title, String headerImagePath, String postUrl, int isLifeTimeService, List<InStorePromotionDetailChildVO> childDTOList) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(headerImagePath, "headerImagePath");
        Intrinsics.checkNotNullParameter(postUrl, "postUrl");
        Intrinsics.checkNotNullParameter(childDTOList, "childDTOList");
        this.id = id;
        this.title = title;
        this.headerImagePath = headerImagePath;
        this.postUrl = postUrl;
        this.isLifeTimeService = isLifeTimeService;
        this.childDTOList = childDTOList;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final List<InStorePromotionDetailChildVO> getChildDTOList() {
        return this.childDTOList;
    }

    public final String getHeaderImagePath() {
        return this.headerImagePath;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPostUrl() {
        return this.postUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int isLifeTimeService() {
        return this.isLifeTimeService;
    }

    public final void setChildDTOList(List<InStorePromotionDetailChildVO> childDTOList) {
        Intrinsics.checkNotNullParameter(childDTOList, "<set-?>");
        this.childDTOList = childDTOList;
    }

    public final void setHeaderImagePath(String headerImagePath) {
        Intrinsics.checkNotNullParameter(headerImagePath, "<set-?>");
        this.headerImagePath = headerImagePath;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLifeTimeService(int isLifeTimeService) {
        this.isLifeTimeService = isLifeTimeService;
    }

    public final void setPostUrl(String postUrl) {
        Intrinsics.checkNotNullParameter(postUrl, "<set-?>");
        this.postUrl = postUrl;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public InStorePromotionDetailVO(long id, String title, String headerImagePath, String postUrl, int isLifeTimeService, List childDTOList, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit order is id 1, title 2, headerImagePath 4, postUrl 8, isLifeTimeService 16,
        // childDTOList 32. For example, mask 4 replaces only headerImagePath with "". Each
        // defaulted list is a fresh ArrayList, so two default instances never share one list.
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? "" : title, (defaultsMask & 4) != 0 ? "" : headerImagePath, (defaultsMask & 8) != 0 ? "" : postUrl, (defaultsMask & 16) != 0 ? 0 : isLifeTimeService, (defaultsMask & 32) != 0 ? new ArrayList() : childDTOList);
    }

    public InStorePromotionDetailVO() {
        // Mask 63 is 1+2+4+8+16+32, which sets all six bits, so none of the nulls passed here
        // reaches the null checks.
        this(0, null, null, null, 0, null, 63, null);
    }
}
