/*
 * Handles a BaseResponse reply for ApiClientViewModel. When CommonUtils.isSuccessfulResponse
 * accepts the reply and its responseCode is 1, the message and code go to the presenter's dataView
 * through onStatusCodeReceived. Any other reply is parsed from its error body with Gson, but that
 * path calls no listener.
 */
package app.network.callback;

import app.ecommerce.callback.LogoutCallback;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseResponseCallback implements Callback<BaseResponse> {
	public final ApiClientViewModel presenter;

	public BaseResponseCallback(ApiClientViewModel apiClientViewModel) {
		super();
		this.presenter = apiClientViewModel;
	}

	@Override
	public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
		LogoutCallback logoutCallback;

		if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
			BaseResponse baseResponse = response.body();
			Intrinsics.checkNotNull(baseResponse);
			Integer responseCode = baseResponse.getResponseCode();
			// The listener is read once into logoutCallback inside the condition, so a null
			// dataView skips the call. Any code other than 1, including null, returns without
			// notice, and a null message throws at the check below.
			if (responseCode != null && responseCode == 1 && (logoutCallback = this.presenter.dataView) != null) {
				String responseMessage = baseResponse.getResponseMessage();
				Intrinsics.checkNotNull(responseMessage);
				Integer responseCode2 = baseResponse.getResponseCode();
				Intrinsics.checkNotNull(responseCode2);
				logoutCallback.onStatusCodeReceived(responseMessage, responseCode2);
				return;
			}
			return;
		}

		Gson gson = new Gson();
		try {
			ResponseBody responseBody = response.errorBody();
			// A missing error body throws NullPointerException here, which the JsonParseException
			// handler does not catch.
			Intrinsics.checkNotNull(responseBody);
			// Gson reads the error body as a stream. A null result ends the method, and malformed
			// JSON is caught and ignored.
			BaseResponse baseResponse2 = gson.fromJson(responseBody.charStream(), BaseResponse.class);
			if (baseResponse2 == null) {
				return;
			}
			Integer responseCode3 = baseResponse2.getResponseCode();
			if (responseCode3 == null || responseCode3 != 401) {
				Integer responseCode4 = baseResponse2.getResponseCode();
				if ((responseCode4 == null || responseCode4 != 1048) && baseResponse2.getError() != null) {
					baseResponse2.getError().size();
				}
			}
		} catch (JsonParseException ignored) {
		}
	}

	@Override
	public void onFailure(Call<BaseResponse> call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
	}
}
