/*
 * Wraps the product comparison payload under the JSON key "data", next to the fields inherited
 * from BaseResponse. The no-argument constructor goes through the mask constructor with bit 1 set,
 * so a fresh instance holds a null body until Gson fills data from JSON.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompareProductResponse extends BaseResponse {

    @SerializedName("data")
    private final CompareProductResponseBody data;

    // Uses the default value for each argument whose bit is set in mask
    public CompareProductResponse(CompareProductResponseBody compareProductResponseBody, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects null for the body; mask 1 ignores the body that was passed in.
        this((mask & 1) != 0 ? null : compareProductResponseBody);
    }

    public final CompareProductResponseBody getData() {
        return this.data;
    }

    public CompareProductResponse(CompareProductResponseBody compareProductResponseBody) {
        super(null, null, null, null, 0, null, 63, null);
        this.data = compareProductResponseBody;
    }

    public CompareProductResponse() {
        this(null, 1, null);
    }
}
