/*
 * Wraps registration preload data under "preloadRegister". The three constructors form a chain.
 * The no-argument one calls the mask constructor with bit 1 set, which passes null on to the
 * one-argument constructor. A default instance therefore holds null until Gson or
 * setPreloadRegister supplies a value.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.EcommercePreloadRegister;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EcommercePreloadRegisterResponse extends BaseResponse {
    @SerializedName("preloadRegister")
    private EcommercePreloadRegister preloadRegister;

    // Uses the default value for each argument whose bit is set in mask
    public EcommercePreloadRegisterResponse(EcommercePreloadRegister ecommercePreloadRegister, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the given object is ignored and null is stored; with mask 0 the object is
        // kept.
        this((mask & 1) != 0 ? null : ecommercePreloadRegister);
    }

    public final EcommercePreloadRegister getPreloadRegister() {
        return this.preloadRegister;
    }

    public final void setPreloadRegister(EcommercePreloadRegister ecommercePreloadRegister) {
        this.preloadRegister = ecommercePreloadRegister;
    }

    public EcommercePreloadRegisterResponse(EcommercePreloadRegister ecommercePreloadRegister) {
        super(null, null, null, null, 0, null, 63, null);
        this.preloadRegister = ecommercePreloadRegister;
    }

    public EcommercePreloadRegisterResponse() {
        this(null, 1, null);
    }
}
