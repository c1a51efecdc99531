/*
 * Holds one question entry that Gson reads and writes, with each field bound to the JSON key named
 * in its annotation. The constructor sets all four fields at once, and the setters replace them
 * one at a time, so an instance stays mutable after parsing.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class Question {

    @SerializedName("data")
    private String data;

    /**
     * Stored under the JSON key isGroup, but its accessors are named isGroup and setGroup, so
     * search for both when renaming.
     */
    @SerializedName("isGroup")
    private boolean isGroup;

    @SerializedName("hasChildren")
    private boolean hasChildren;

    @SerializedName("id")
    private String id;

    public Question(String data, boolean isGroup, boolean hasChildren, String id) {
        this.data = data;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.id = id;
    }

    public final String getData() {
        return this.data;
    }

    public final boolean getHasChildren() {
        return this.hasChildren;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isGroup() {
        return this.isGroup;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public final void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
