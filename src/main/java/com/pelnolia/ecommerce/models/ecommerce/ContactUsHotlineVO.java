/*
 * Mutable hotline entry: an Integer id starting at 0 and a phone number starting at "", each with
 * a setter that overwrites it.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class ContactUsHotlineVO {
    @SerializedName("id")
    private Integer id = 0;
    @SerializedName("phoneNo")
    private String phoneNo = "";

    public final Integer getId() {
        return this.id;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    /**
     * id is boxed, so null is accepted here.
     */
    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
