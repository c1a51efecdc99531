/*
 * Sends one immutable string, either a phone number or an email in the same field, under the
 * phoneNoOrEmail key; nothing here tells the two apart.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class CheckImportedCustomerRequest {


    @SerializedName("phoneNoOrEmail")
    private final String phoneNoOrEmail;

    public CheckImportedCustomerRequest(String phoneNoOrEmail) {
        this.phoneNoOrEmail = phoneNoOrEmail;
    }

    public final String getPhoneNoOrEmail() {
        return this.phoneNoOrEmail;
    }
}
