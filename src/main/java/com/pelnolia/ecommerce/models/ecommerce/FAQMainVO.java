/*
 * Holds a FAQ group name with its list of FAQSubVO entries for Gson; groupName starts as "" but
 * groupList starts null, so callers must check the list before iterating when the key may be
 * absent.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FAQMainVO {
    @SerializedName("groupList")
    private List<FAQSubVO> groupList;
    @SerializedName("groupName")
    private String groupName;

    public FAQMainVO() {
        this.groupName = "";
    }

    public final List<FAQSubVO> getGroupList() {
        return this.groupList;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setGroupList(List<FAQSubVO> groupList) {
        this.groupList = groupList;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
