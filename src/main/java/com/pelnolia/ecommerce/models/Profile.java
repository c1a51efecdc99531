/*
 * Gson model of the profile summary: member card number, name and branch name. Each is a string,
 * or null when its key is missing.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

public final class Profile {
    @SerializedName("memberCardNo")
    private String memberCardNo;

    @SerializedName("name")
    private String name;

    @SerializedName("branchName")
    private String branchName;

    public Profile() {
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getBranchName() {
        return this.branchName;
    }
}
