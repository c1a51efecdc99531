package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Carries nothing beyond BaseResponse, so Gson drops any other JSON keys.
 */
public final class ValidateRegisterResponse extends BaseResponse {
	public ValidateRegisterResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}
}
