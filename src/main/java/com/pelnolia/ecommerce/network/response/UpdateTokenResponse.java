/*
 * Adds nothing to BaseResponse; the token update outcome lives there.
 */
package com.pelnolia.ecommerce.network.response;

/**
 * Carries only the base fields.
 */
public final class UpdateTokenResponse extends BaseResponse {
    public UpdateTokenResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
