/*
 * Immutable request body pairing a customer id with a candidate phone number for Gson to serialize
 * under the annotated keys. The constructor rejects a null number before assigning either field,
 * while an empty string is accepted.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ValidateNewPhoneNoRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("newPhone")
    private final String newPhone;

    public ValidateNewPhoneNoRequest(long customerId, String newPhone) {
        Intrinsics.checkNotNullParameter(newPhone, "newPhone");
        this.customerId = customerId;
        this.newPhone = newPhone;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getNewPhone() {
        return this.newPhone;
    }
}
