/*
 * Holds an immutable promotion summary, with an id, title, header image path, an int flag, a post
 * URL and start and end date strings, all final and exposed only through getters. Gson maps each
 * field to the JSON key in its @SerializedName. Every constructor ends in the seven-argument one,
 * which throws on a null for any of the five strings.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InStorePromotionVO {
    @SerializedName("id")
    private final long id;

    @SerializedName("title")
    private final String title;

    @SerializedName("headerImagePath")
    private final String headerImagePath;

    @SerializedName("isLifeTimeService")
    private final int isLifeTimeService;

    @SerializedName("postUrl")
    private final String postUrl;

    /**
     * Both dates stay plain strings, with no parsing and no check that startDate comes before
     * endDate.
     */
    @SerializedName("startDate")
    private final String startDate;

    @SerializedName("endDate")
    private final String endDate;

    public final String getEndDate() {
        return this.endDate;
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

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the raw int; nothing here limits it to 0 or 1.
     */
    public final int isLifeTimeService() {
        return this.isLifeTimeService;
    }

    public InStorePromotionVO(long id, String title, String headerImagePath, int isLifeTimeService, String postUrl, String startDate, String endDate) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(headerImagePath, "headerImagePath");
        Intrinsics.checkNotNullParameter(postUrl, "postUrl");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.id = id;
        this.title = title;
        this.headerImagePath = headerImagePath;
        this.isLifeTimeService = isLifeTimeService;
        this.postUrl = postUrl;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public InStorePromotionVO(long id, String title, String headerImagePath, int isLifeTimeService, String postUrl, String startDate, String endDate, int defaultsMask, DefaultConstructorMarker marker) {
        // Here isLifeTimeService is bit 8 and postUrl is bit 16, the reverse of
        // InStorePromotionDetailVO. For example, mask 64 replaces only endDate with "".
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? "" : title, (defaultsMask & 4) != 0 ? "" : headerImagePath, (defaultsMask & 8) != 0 ? 0 : isLifeTimeService, (defaultsMask & 16) != 0 ? "" : postUrl, (defaultsMask & 32) != 0 ? "" : startDate, (defaultsMask & 64) != 0 ? "" : endDate);
    }

    public InStorePromotionVO() {
        // Mask 127 is 1+2+4+8+16+32+64, so every argument takes its default and the nulls never
        // reach the checks.
        this(0, null, null, 0, null, null, null, 127, null);
    }
}
