/*
 * Holds one video entry (id, name, url, date) that Gson maps from JSON; the no-argument
 * constructor starts id at 0 and the three strings at "", so an empty or partial payload leaves
 * blanks rather than nulls.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ContactUsVideoVO {
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public ContactUsVideoVO() {
        this.id = Integer.valueOf(0);
        this.name = "";
        this.url = "";
        this.date = "";
    }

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
