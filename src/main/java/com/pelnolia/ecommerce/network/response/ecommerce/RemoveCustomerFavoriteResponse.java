/*
 * Declares nothing beyond BaseResponse; its constructor only passes fixed placeholder arguments to
 * the base class.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class RemoveCustomerFavoriteResponse extends BaseResponse {
    public RemoveCustomerFavoriteResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
