/*
 * Carries one member id under the JSON key memberId. The value is fixed at construction, and Gson
 * leaves a null id out of the JSON.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class ForgotPasswordRequest {
    @SerializedName("memberId")
    private final String memberId;

    public ForgotPasswordRequest(String memberId) {
        this.memberId = memberId;
    }

    public final String getMemberId() {
        return this.memberId;
    }
}
