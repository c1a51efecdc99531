/*
 * Describes the customer that an account-recovery lookup matched: a numeric id, phone number,
 * email and customer service number. It implements Serializable, so the object can be passed whole
 * wherever Java serialization is used. Every field has a setter, so holders can change it after
 * parsing.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomerForgotPasswordResponseBody implements Serializable {

    @SerializedName("customerId")
    private long customerId;

    @SerializedName("customerServiceNo")
    private String customerServiceNo;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNo")
    private String phoneNo;

    /**
     * The parameter order differs from the field order: phone comes before email.
     */
    public CustomerForgotPasswordResponseBody(long customerId, String phoneNo, String email, String customerServiceNo) {
        this.customerId = customerId;
        this.phoneNo = phoneNo;
        this.email = email;
        this.customerServiceNo = customerServiceNo;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerServiceNo() {
        return this.customerServiceNo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public final void setCustomerServiceNo(String customerServiceNo) {
        this.customerServiceNo = customerServiceNo;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    // Uses the default value for each argument whose bit is set in mask
    public CustomerForgotPasswordResponseBody(long customerId, String phoneNo, String email, String customerServiceNo, int mask, DefaultConstructorMarker marker) {
        // Only bit 4, which belongs to the third parameter, is read. Mask 4 replaces email with
        // "". The id, phone and service number always pass through unchanged, whatever other bits
        // are set.
        this(customerId, phoneNo, (mask & 4) != 0 ? "" : email, customerServiceNo);
    }
}
