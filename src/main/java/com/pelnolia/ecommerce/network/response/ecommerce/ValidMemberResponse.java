/*
 * Response whose "data" JSON object Gson maps onto a UserVO, reached through a plain getter and
 * setter; the other fields and the constructor arguments belong to BaseResponse.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class ValidMemberResponse extends BaseResponse {
	/**
	 * No initializer, so this is null until Gson or setData fills it.
	 */
	@SerializedName("data") private UserVO data;

	public ValidMemberResponse() {
		// mask 63 leaves every BaseResponse argument at its default
		super(null, null, null, null, 0, null, 63, null);
	}

	public final UserVO getData() {
		return data;
	}

	public final void setData(UserVO userVO) {
	data = userVO;
  }
}
