package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Declares no fields; everything it holds is what BaseResponse itself holds.
 */
public final class UpdatePhoneNoResponse extends BaseResponse {
	public UpdatePhoneNoResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}
}
