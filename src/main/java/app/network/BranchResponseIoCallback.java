/*
 * Handles a branch refresh response for BranchLocationViewModel with the same decisions as
 * BranchResponseCallback, but reports success through onBranchSearch. Each outcome reaches the
 * view model's listener at most once, and nothing is delivered when that listener is null at the
 * time. Successful responses are judged by their own code, where 1 and 1004 succeed. Other
 * responses have their error body parsed as BaseResponse, and transport failures call
 * onRequestFailed. All three exception handlers end the same way, with the no-connection string
 * and code 500.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.BranchListener;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranchResponseIoCallback implements Callback<BranchResponse> {
	/**
	 * Read at each callback for its listener, which serves both as an ApiListener and as a
	 * BranchListener.
	 */
	public final BranchLocationViewModel presenter;

   public BranchResponseIoCallback(BranchLocationViewModel branchViewModel) {
		super();
		presenter = branchViewModel;
	}

	@Override
	public void onFailure(Call<BranchResponse> call, Throwable t) {
		if (presenter.listener != null) {
			presenter.listener.onRequestFailed();
		}
	}

	@Override
	public void onResponse(Call<BranchResponse> call, Response<BranchResponse> response) {
		if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
			BranchResponse body = response.body();
			Intrinsics.checkNotNull(body);
			BranchResponse branchResponse = body;
			// For example, code 1004 reaches onBranchSearch and code 3 reaches onError(message,
			// 3). A missing code or message throws from checkNotNull instead.
			if (!(branchResponse.getResponseCode() != null
					&& branchResponse.getResponseCode().intValue() == 1)
					&& !(branchResponse.getResponseCode() != null
					&& branchResponse.getResponseCode().intValue() == 1004)) {
				BranchLocationViewModel viewModel = presenter;
				if (viewModel.listener == null) {
					return;
				}
				ApiListener listener = presenter.listener;
				String responseMessage = branchResponse.getResponseMessage();
				Intrinsics.checkNotNull(responseMessage);
				Integer responseCode = branchResponse.getResponseCode();
				Intrinsics.checkNotNull(responseCode);
				listener.onError(responseMessage, responseCode.intValue());
				return;
			}
			if (presenter.listener == null) {
				return;
			}
            BranchListener branchListener = presenter.listener;
			String responseMessage2 = branchResponse.getResponseMessage();
			Intrinsics.checkNotNull(responseMessage2);
			// Refresh result; BranchResponseCallback reports the same data through
			// onBranchFetched.
			branchListener.onBranchSearch(responseMessage2, branchResponse);
			return;
		}
		Gson gson = new Gson();
		try {
			// lets the IOException handler below compile
			if (false) {
				throw new IOException();
			}
			ResponseBody errorBody = response.errorBody();
			Intrinsics.checkNotNull(errorBody);
			// Gson yields null for an empty body, and the next line turns that into a
			// JsonParseException so the last handler reports it. A null errorBody throws from
			// checkNotNull, which none of the handlers catch.
			BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
			if (baseResponse == null) {
				throw new com.google.gson.JsonParseException("Empty error body");
			}
			Integer responseCode2 = baseResponse.getResponseCode();
			// Codes 401 and 1048 end the session through onSessionExpired, whether or not the body
			// carries an error list.
			if ((responseCode2 != null && responseCode2.intValue() == 401)
					|| (baseResponse.getResponseCode() != null
					&& baseResponse.getResponseCode().intValue() == 1048)) {
				if (presenter.listener == null) {
					return;
				}
				ApiListener listener = presenter.listener;
				String responseMessage3 = baseResponse.getResponseMessage();
				Intrinsics.checkNotNull(responseMessage3);
				listener.onSessionExpired(responseMessage3);
				return;
			}
			// With no error entries, the top-level message goes out with code 500, and a null
			// message arrives as the text "null".
			if (!(baseResponse.getError() != null && baseResponse.getError().size() > 0)) {
				BranchLocationViewModel viewModel = presenter;
				if (viewModel.listener == null) {
					return;
				}
				presenter.listener.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
				return;
			}
			if (presenter.listener == null) {
				return;
			}
			ApiListener listener = presenter.listener;
			// Only the first error entry is shown, always with code 500.
			String errorMessage = baseResponse.getError().get(0).getErrorMessage();
			Intrinsics.checkNotNull(errorMessage);
			listener.onError(errorMessage, 500);
		}  catch (IOException exception) {
			if (presenter.listener != null) {
				ApiListener listener = presenter.listener;
				String string = ProOneApp.context().getString(R.string.no_active_connection);
				listener.onError(string, 500);
			}
		} catch (com.google.gson.JsonSyntaxException parseException) {
			// This handler has to stay ahead of the JsonParseException one: JsonSyntaxException
			// extends JsonParseException, so the reverse order does not compile.
			if (presenter.listener != null) {
				ApiListener listener = presenter.listener;
				String string = ProOneApp.context().getString(R.string.no_active_connection);
				listener.onError(string, 500);
			}
		} catch (com.google.gson.JsonParseException parseException2) {
			if (presenter.listener != null) {
				ApiListener listener = presenter.listener;
				String string = ProOneApp.context().getString(R.string.no_active_connection);
				listener.onError(string, 500);
			}
		}
	}
}
