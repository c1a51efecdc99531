/*
 * Holds a customer's id, name, phone, email and image path for Gson mapping; one constructor takes
 * every field, and the no-argument one delegates to it with 0 and empty strings. Setters replace
 * values in place, so an instance can also be filled field by field after it is built.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CustomerInfoVO {
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private long id;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("name")
    private String name;
    @SerializedName("phoneNo")
    private String phoneNo;

    /**
     * Parameters run id, name, phoneNo, email, imagePath, which is not the field declaration
     * order; positional callers must follow this list.
     */
    public CustomerInfoVO(long id, String name, String phoneNo, String email, String imagePath) {
        super();
        this.id = id;
        this.name = name;
        this.phoneNo = phoneNo;
        this.email = email;
        this.imagePath = imagePath;
    }

    public CustomerInfoVO() {
        this(0L, "", "", "", "");
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
