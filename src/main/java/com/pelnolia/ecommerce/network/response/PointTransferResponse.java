/*
 * A reply whose outcome is read entirely from the BaseResponse fields.
 */
package com.pelnolia.ecommerce.network.response;

/**
 * Carries only the base fields.
 */
public final class PointTransferResponse extends BaseResponse {
    public PointTransferResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
