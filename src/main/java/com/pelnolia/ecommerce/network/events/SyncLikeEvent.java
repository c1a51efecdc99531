/*
 * Immutable record of three ints bound to the JSON keys id, isLike and likeCount through Gson's
 * @SerializedName. It has no null checks because none of them can be null.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

public final class SyncLikeEvent {
    @SerializedName("id")
    private final int id;
    @SerializedName("isLike")
    private final int isLike;
    @SerializedName("likeCount")
    private final int likeCount;

    public SyncLikeEvent(int id, int isLike, int likeCount) {
        this.id = id;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    /**
     * Returns the int stored under isLike unchanged; nothing here limits it to 0 or 1.
     */
    public final int isLike() {
        return this.isLike;
    }
}
