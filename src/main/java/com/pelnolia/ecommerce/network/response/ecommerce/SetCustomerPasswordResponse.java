/*
 * Has no fields of its own; it reuses BaseResponse as it is and only supplies the base constructor
 * arguments.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class SetCustomerPasswordResponse extends BaseResponse {
    public SetCustomerPasswordResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
