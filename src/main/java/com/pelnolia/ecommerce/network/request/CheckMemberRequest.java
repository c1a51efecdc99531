/*
 * Mutable request body holding the phone number to look up. Call setPhoneNo before sending, or
 * Gson leaves the null key out of the JSON.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class CheckMemberRequest {
    @SerializedName("phoneNo")
    private String phoneNo;

    public CheckMemberRequest() {
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
