/*
 * Response wrapper whose "customerProfile" JSON object Gson maps into a
 * ViewCustomerProfileResponseBody, exposed through a plain getter and setter; the remaining fields
 * come from BaseResponse.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ViewCustomerProfileResponse extends BaseResponse {
	/**
	 * No initializer, so this is null when the JSON omits customerProfile or sends it as null.
	 */
	@SerializedName("customerProfile") private ViewCustomerProfileResponseBody customerProfile;

	public ViewCustomerProfileResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}

	public final ViewCustomerProfileResponseBody getCustomerProfile() {
		return customerProfile;
	}

	public final void setCustomerProfile(ViewCustomerProfileResponseBody viewCustomerProfileResponseBody) {
		customerProfile = viewCustomerProfileResponseBody;
	}
}
