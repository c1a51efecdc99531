/*
 * Immutable request body sending a customer id, a new phone number and a token under the annotated
 * Gson keys. Construction fails on a null phone number or token before any field is assigned,
 * while empty strings pass.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePhoneNoRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("newPhone")
    private final String newPhone;
    @SerializedName("token")
    private final String token;

    public UpdatePhoneNoRequest(long customerId, String newPhone, String token) {
        Intrinsics.checkNotNullParameter(newPhone, "newPhone");
        Intrinsics.checkNotNullParameter(token, "token");
        this.customerId = customerId;
        this.newPhone = newPhone;
        this.token = token;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getNewPhone() {
        return this.newPhone;
    }

    public final String getToken() {
        return this.token;
    }
}
