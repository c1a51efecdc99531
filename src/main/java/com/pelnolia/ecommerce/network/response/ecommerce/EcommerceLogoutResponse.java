/*
 * Response to a logout call with no fields beyond those of BaseResponse.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class EcommerceLogoutResponse extends BaseResponse {
    public EcommerceLogoutResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
