/*
 * Immutable request body pairing a customer id with a candidate email address for Gson to
 * serialize under the annotated keys. The constructor rejects a null email before assigning either
 * field, while an empty string is accepted.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ValidateNewEmailRequest {
    @SerializedName("customerId")
    private final long customerId;
    @SerializedName("newEmail")
    private final String newEmail;

    public ValidateNewEmailRequest(long customerId, String newEmail) {
        Intrinsics.checkNotNullParameter(newEmail, "newEmail");
        this.customerId = customerId;
        this.newEmail = newEmail;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getNewEmail() {
        return this.newEmail;
    }
}
