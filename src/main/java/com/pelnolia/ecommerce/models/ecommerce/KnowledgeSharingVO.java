/*
 * Carries one knowledge-sharing entry of title, date, type, like count and description as
 * immutable Gson-mapped fields, with a masked constructor for defaults and a no-argument one that
 * defaults all five.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KnowledgeSharingVO {

    @SerializedName("title")
    private final String title;
    @SerializedName("date")
    private final String date;
    @SerializedName("type")
    private final int type;
    @SerializedName("like")
    private final int like;
    @SerializedName("description")
    private final String description;

    /**
     * Only the three strings are null-checked; type and like are primitives and cannot be null.
     */
    public KnowledgeSharingVO(String title, String date, int type, int like, String description) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.date = date;
        this.type = type;
        this.like = like;
        this.description = description;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getLike() {
        return this.like;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public KnowledgeSharingVO(String title, String date, int type, int like, String description, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8 and 16 map to title, date, type, like and description; for example mask
        // 6 gives date "" and type 0 and keeps the other three arguments.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : date, (mask & 4) != 0 ? 0 : type, (mask & 8) != 0 ? 0 : like, (mask & 16) != 0 ? "" : description);
    }

    public KnowledgeSharingVO() {
        // 31 sets all five bits, so the nulls passed here become "" and both counts become 0,
        // which keeps the null checks from throwing.
        this(null, null, 0, 0, null, 31, null);
    }
}
