package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Body-less response type; everything a caller reads comes from BaseResponse.
 */
public final class ValidateNewPhoneNoResponse extends BaseResponse {
	public ValidateNewPhoneNoResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}
}
