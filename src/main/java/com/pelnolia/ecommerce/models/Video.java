/*
 * Describes a video by id, name, date string and URL, filled by Gson from the matching JSON keys.
 * The strings start empty and id starts at 0.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class Video {

    @SerializedName("date")
    private String date = "";

    /**
     * Boxed Integer with a non-null 0 default; setId can still put null in.
     */
    @SerializedName("id")
    private Integer id = 0;

    @SerializedName("name")
    private String name = "";

    @SerializedName("url")
    private String url = "";

    public final String getDate() {
        return this.date;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
