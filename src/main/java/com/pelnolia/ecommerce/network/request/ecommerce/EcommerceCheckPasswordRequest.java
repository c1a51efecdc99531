/*
 * Pairs a customer id with a password string in an immutable body that Gson writes as customerId
 * and password.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class EcommerceCheckPasswordRequest {

    @SerializedName("customerId")
    private final long customerId;

    /**
     * Held as a plain String and sent as given; no hashing happens in this class.
     */
    @SerializedName("password")
    private final String password;

    public EcommerceCheckPasswordRequest(long customerId, String password) {
        this.customerId = customerId;
        this.password = password;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getPassword() {
        return this.password;
    }


}
