/*
 * Holds a customer id and phone number, read from the JSON keys customerId and phoneNo, on top of
 * BaseResponse.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SendCustomerOTPResponse extends BaseResponse {
    @SerializedName("customerId")
    private long customerId;
    @SerializedName("phoneNo")
    private String phoneNo;

    /**
     * Both this constructor and setPhoneNo reject a null phone number. The class has no
     * no-argument constructor, so Gson builds parsed instances without running this code, and a
     * parsed phoneNo can still be null when the key is missing.
     */
    public SendCustomerOTPResponse(long customerId, String phoneNo) {
        super(null, null, null, null, 0, null, 63, null);
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        this.customerId = customerId;
        this.phoneNo = phoneNo;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    public final void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public final void setPhoneNo(String phoneNo) {
        Intrinsics.checkNotNullParameter(phoneNo, "<set-?>");
        this.phoneNo = phoneNo;
    }
}
