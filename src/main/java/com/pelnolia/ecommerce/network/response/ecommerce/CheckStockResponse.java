/*
 * Adds no fields; the stock check outcome is carried by BaseResponse alone.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Carries only the base fields; the screens go on to checkout with the values they hold.
 */
public final class CheckStockResponse extends BaseResponse {
    public CheckStockResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }
}
