/*
 * Pairs an int read from the JSON key "id" into the field named Long with a tag string; both are
 * final, and the constructor rejects a null tag through checkNotNullParameter before storing
 * either.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TagVO {

    @SerializedName("id")
    private final int Long;

    @SerializedName("tag")
    private final String tag;

    public TagVO(int id, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.Long = id;
        this.tag = tag;
    }

    public final int getLong() {
        return this.Long;
    }

    public final String getTag() {
        return this.tag;
    }
}
