/*
 * Gson fills a tip's text, media and like state. Unlike the other bodies it uses primitive ints,
 * so a missing id, mediaType, likeCount or isAlreadyLike reads as 0 instead of null. The two
 * setters are the only mutators, and they change the like state and count on this same object.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * One home tip in detail. isAlreadyLike is 1 when the customer likes it and 2 when not; the like
 * button flips it and likeCount on the screen.
 */
public final class HomeTipDetailsResponseBody {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("mediaFileName")
    private String mediaFileName;

    @SerializedName("mediaType")
    private int mediaType;

    @SerializedName("likeCount")
    private int likeCount;

    /**
     * A missing key leaves 0, which is neither the liked value nor the not-liked value.
     */
    @SerializedName("isAlreadyLike")
    private int isAlreadyLike;

    public HomeTipDetailsResponseBody() {
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final String getMediaFileName() {
        return this.mediaFileName;
    }

    public final int getMediaType() {
        return this.mediaType;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    /**
     * Returns int, not boolean, despite the is prefix; compare it with the numeric values.
     */
    public final int isAlreadyLike() {
        return this.isAlreadyLike;
    }

    public final void setAlreadyLike(int isAlreadyLike) {
        this.isAlreadyLike = isAlreadyLike;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
