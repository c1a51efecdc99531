/*
 * Immutable request body sending a customer id, a new email and a token under the annotated Gson
 * keys. Both strings are checked for null before any field is set, so a null aborts construction,
 * while empty strings are accepted.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEmailRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("newEmail")
    private final String newEmail;
    @SerializedName("token")
    private final String token;

    public UpdateEmailRequest(long customerId, String newEmail, String token) {
        Intrinsics.checkNotNullParameter(newEmail, "newEmail");
        Intrinsics.checkNotNullParameter(token, "token");
        this.customerId = customerId;
        this.newEmail = newEmail;
        this.token = token;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getNewEmail() {
        return this.newEmail;
    }

    public final String getToken() {
        return this.token;
    }
}
