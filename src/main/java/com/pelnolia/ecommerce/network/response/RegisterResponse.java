/*
 * Registration success or failure comes only from the BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response;

/**
 * Carries only the base fields.
 */
public final class RegisterResponse extends BaseResponse {
    public RegisterResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
