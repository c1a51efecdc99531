/*
 * Adds nothing to BaseResponse, so a profile edit reply is read only for the shared fields that
 * BaseResponse defines.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class EditCustomerProfileResponse extends BaseResponse {
    public EditCustomerProfileResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
