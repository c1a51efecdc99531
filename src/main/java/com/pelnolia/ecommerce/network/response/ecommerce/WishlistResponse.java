/*
 * Response wrapper mapping the "data" JSON object to a WishlistResponseBody, which carries the
 * product list.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class WishlistResponse extends BaseResponse {
	/**
	 * Null when the JSON lacks "data"; unlike productList inside the body, no empty default is set
	 * here.
	 */
	@SerializedName("data") private WishlistResponseBody data;

	public WishlistResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}

	public final WishlistResponseBody getData() {
		return data;
	}

	public final void setData(WishlistResponseBody wishlistResponseBody) {
		data = wishlistResponseBody;
	}
}
