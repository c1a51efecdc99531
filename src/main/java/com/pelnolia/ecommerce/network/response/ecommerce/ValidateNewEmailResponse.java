package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * No fields of its own; any data read comes from state inherited from BaseResponse.
 */
public final class ValidateNewEmailResponse extends BaseResponse {
	public ValidateNewEmailResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}
}
