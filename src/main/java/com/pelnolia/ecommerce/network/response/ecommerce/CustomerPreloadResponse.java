/*
 * Wraps customer profile preload data under "preloadCustomerProfile". The field has no default and
 * no setter, so getPreloadCustomerProfile returns null unless Gson filled it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public final class CustomerPreloadResponse extends BaseResponse {

    @SerializedName("preloadCustomerProfile")
    private PreloadCustomerProfileResponseBody preloadCustomerProfile;

    public CustomerPreloadResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final PreloadCustomerProfileResponseBody getPreloadCustomerProfile() {
        return this.preloadCustomerProfile;
    }
}
