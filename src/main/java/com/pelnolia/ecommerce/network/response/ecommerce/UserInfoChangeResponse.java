package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * Adds no payload; only the BaseResponse fields are filled from the JSON.
 */
public final class UserInfoChangeResponse extends BaseResponse {
	public UserInfoChangeResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}
}
