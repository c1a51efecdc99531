/*
 * Maps the outcome of a BaseResponse request onto SetPasswordViewModel.repository, which is used
 * both as SimpleResponseListener and as ApiListener. onFailure gives showNetworkError. A
 * successful HTTP response with code 1 goes to onBaseResponseReceived, and any other code to
 * showError with the body's own message and code. An unsuccessful response has its error body
 * parsed into BaseResponse. Codes 401 and 1048 are reported with their own code, and every other
 * parsed case with 500.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.SimpleResponseListener;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a BaseResponse call to viewModel.repository, reading it fresh on every outcome, so a
 * null repository drops the result.
 */
public final class SetNewPasswordCallback implements Callback<BaseResponse> {
    /**
     * The callback holds the view model, not its listener, so a listener set after the request
     * starts still receives the result.
     */
    public final SetPasswordViewModel viewModel;

    public SetNewPasswordCallback(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // The Throwable is ignored, so every transport error produces the same showNetworkError
        // call.
        ApiListener apiListener = this.viewModel.repository;
        if (apiListener == null) {
            return;
        }
        apiListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            BaseResponse body = response.body();
            Intrinsics.checkNotNull(body);
            BaseResponse baseResponse = body;
            Integer responseCode = baseResponse.getResponseCode();
            // Code 1 goes to onBaseResponseReceived. Any other code, null included, heads to
            // showError, where a null code makes checkNotNull throw.
            if (responseCode != null && responseCode.intValue() == 1) {
                SimpleResponseListener simpleResponseListener = this.viewModel.repository;
                if (simpleResponseListener == null) {
                    return;
                }
                String responseMessage = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                simpleResponseListener.onBaseResponseReceived(responseMessage, baseResponse);
                return;
            }
            ApiListener apiListener = this.viewModel.repository;
            if (apiListener == null) {
                return;
            }
            // For example, a body with responseCode 3 and responseMessage "Rejected" gives
            // showError("Rejected", 3). A null message throws at checkNotNull instead.
            String responseMessage2 = baseResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage2);
            Integer responseCode2 = baseResponse.getResponseCode();
            Intrinsics.checkNotNull(responseCode2);
            apiListener.showError(responseMessage2, responseCode2);
            return;
        }
        // Parse the error body to pick the message shown to the user
        try {
            ResponseBody errorBody = response.errorBody();
            // A missing error body throws here, which neither catch block handles.
            Intrinsics.checkNotNull(errorBody);
            // A default Gson reads the error body, and it returns null when the body is empty.
            BaseResponse baseResponse2 = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
            // An empty error body is reported the same way as a parse failure: the no-connection
            // string with 500.
            if (baseResponse2 == null) {
                ApiListener apiListener6 = viewModel.repository;
                if (apiListener6 == null) return;
                apiListener6.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                return;
            }
            Integer responseCode3 = baseResponse2.getResponseCode();
            // Codes 401 and 1048 skip the nested branches and fall through to the final showError.
            // That call passes the server's own code instead of 500.
            if (!(responseCode3 != null && responseCode3.intValue() == 401)) {
                Integer responseCode4 = baseResponse2.getResponseCode();
                if (!(responseCode4 != null && responseCode4.intValue() == 1048)) {
                    if (baseResponse2.getError() != null) {
                        // Only the first error entry's text is shown. An empty list falls back to
                        // responseMessage.
                        if (baseResponse2.getError().size() > 0) {
                            ApiListener apiListener2 = viewModel.repository;
                            if (apiListener2 == null) return;
                            String errorMessage = baseResponse2.getError().get(0).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            // For example, code 422 with one error entry "Too short" gives
                            // showError("Too short", 500), replacing the server's code with 500.
                            apiListener2.showError(errorMessage, 500);
                            return;
                        } else {
                            ApiListener apiListener3 = viewModel.repository;
                            if (apiListener3 == null) return;
                            // String.valueOf turns a missing message into the text "null" rather
                            // than throwing.
                            apiListener3.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
                            return;
                        }
                    } else {
                        ApiListener apiListener4 = viewModel.repository;
                        if (apiListener4 == null) return;
                        apiListener4.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
                        return;
                    }
                }
            }
            // This point is reached only for 401 or 1048, so the code is non-null and checkNotNull
            // below always passes. For example, a 401 body reports (message, 401).
            ApiListener apiListener5 = viewModel.repository;
            if (apiListener5 == null) return;
            // String.valueOf gives the text "null" for a missing message instead of throwing.
            String responseMessage5 = String.valueOf(baseResponse2.getResponseMessage());
            Integer responseCode5 = baseResponse2.getResponseCode();
            Intrinsics.checkNotNull(responseCode5);
            apiListener5.showError(responseMessage5, responseCode5);
        } catch (com.google.gson.JsonSyntaxException e2) {
            ApiListener apiListener7 = viewModel.repository;
            if (apiListener7 == null) return;
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            apiListener7.showError(string, 500);
        } catch (com.google.gson.JsonParseException e3) {
            ApiListener apiListener8 = viewModel.repository;
            if (apiListener8 == null) return;
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            apiListener8.showError(string, 500);
        }
    }
}
