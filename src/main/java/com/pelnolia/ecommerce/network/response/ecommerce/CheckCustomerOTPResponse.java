/*
 * Adds no fields; whether the customer's code check passed is read from BaseResponse.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Carries only the base fields.
 */
public final class CheckCustomerOTPResponse extends BaseResponse {
    public CheckCustomerOTPResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
