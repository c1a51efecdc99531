/*
 * Holds one FAQ group's name and id for Gson mapping; only groupName gets a default (""), so id
 * stays null until it is set or read from JSON.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class FAQGroupVO {
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("id")
    private Integer id;

    public FAQGroupVO() {
        this.groupName = "";
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setId(Integer id) {
        this.id = id;
    }
}
