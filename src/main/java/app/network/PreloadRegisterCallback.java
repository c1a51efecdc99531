/*
 * Turns the outcome of a preload-register request into calls on the listener held by
 * PreloadRegisterViewModel. A transport failure triggers showNetworkError. An unsuccessful
 * response has its error body parsed into a BaseResponse and routed by code, and read or parse
 * failures are shown as the no_active_connection message. A successful body goes to
 * onPreloadRegister when its code is 1 and to showError with its own code otherwise. Each branch
 * reads viewModel.view when it runs and skips the update if it is null.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.PreloadRegisterListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PreloadRegisterCallback implements Callback<PreloadRegisterResponse> {

    public final PreloadRegisterViewModel viewModel;

    public PreloadRegisterCallback(PreloadRegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<PreloadRegisterResponse> call, Throwable t) {
        // Unlike the parse failures below, a failed call uses the listener's own showNetworkError
        // rather than a message string.
        ApiListener apiListener = this.viewModel.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<PreloadRegisterResponse> call, Response<PreloadRegisterResponse> response) {
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // An empty error body makes fromJson return null, which is passed to the parse
                // error handler below.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 skip both nested tests and reach showMessage below; any other
                // code, or a missing one, shows an error and returns. For example, a body with
                // code 422 and error list [{errorMessage: "Bad phone"}] produces showError("Bad
                // phone", 500).
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode2 = baseResponse.getResponseCode();
                    if (responseCode2 == null || responseCode2.intValue() != 1048) {
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener apiListener = this.viewModel.view;
                                if (apiListener != null) {
                                    String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                    Intrinsics.checkNotNull(errorMessage);
                                    apiListener.showError(errorMessage, 500);
                                }
                            } else {
                                // An error list that is present but empty falls back to the
                                // top-level message, just as an absent list does.
                                ApiListener apiListener = this.viewModel.view;
                                if (apiListener != null) {
                                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            ApiListener apiListener = this.viewModel.view;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        return;
                    }
                }
                // 401 and 1048 are shown as a plain message
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    // For 401 and 1048 the message is mandatory, and a body without one makes
                    // checkNotNull throw.
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } catch (IOException e) {
                // All three handlers give the same result: the no_active_connection text with 500.
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // JsonParseException is the superclass of JsonSyntaxException, so its handler must
                // come after that one; swapping the two catch blocks would not compile. This
                // handler takes the remaining Gson parse errors.
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            PreloadRegisterResponse result = response.body();
            Intrinsics.checkNotNull(result);
            Integer responseCode3 = result.getResponseCode();
            // Any code other than 1 is an error that keeps the server's own code, so code 3 with
            // message M becomes showError(M, 3) rather than 500. A null code enters this branch
            // and throws at the checkNotNull on the code.
            if (responseCode3 == null || responseCode3.intValue() != 1) {
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode4 = result.getResponseCode();
                    Intrinsics.checkNotNull(responseCode4);
                    apiListener.showError(responseMessage, responseCode4.intValue());
                }
            } else {
                // The same view field is read as a PreloadRegisterListener for the success path,
                // which receives the whole response.
                PreloadRegisterListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.onPreloadRegister(responseMessage, result);
                }
            }
        }
    }
}
