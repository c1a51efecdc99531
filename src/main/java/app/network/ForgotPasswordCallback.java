/*
 * Delivers the result of an asynchronous forgot-password request to the otpListener of
 * ForgotPasswordViewModel. onFailure handles calls with no HTTP response. On a successful
 * response, only code 1 leads to onPasswordReset and any other code leads to showError with that
 * code. Otherwise the error body is parsed as BaseResponse: codes 401 and 1048 go to showMessage,
 * other codes go to showError with code 500, and parse failures give a no-connection error. The
 * listener is re-read at each step and skipped while null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse;

import app.net.listener.ApiListener;
import app.net.listener.ForgotPasswordListener;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordCallback implements Callback<ForgotPasswordResponse> {
    /**
     * Only its otpListener field is used; that field is assignable both to ApiListener and to
     * ForgotPasswordListener, so one object receives both errors and the reset result.
     */
    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordCallback(ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
        // The throwable is ignored, so every failure without a response produces the same
        // showNetworkError.
        ApiListener otpListener = this.viewModel.otpListener;
        if (otpListener != null) {
            otpListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
        // When this check returns false the success body is ignored and only errorBody is read.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            ForgotPasswordResponse forgotPasswordResponse = response.body();
            // The body must be present; checkNotNull throws otherwise, and nothing in this branch
            // catches it.
            Intrinsics.checkNotNull(forgotPasswordResponse);
            Integer responseCode = forgotPasswordResponse.getResponseCode();
            // Unlike the FAQ and notification callbacks, no second code is treated as success
            // here; every code other than 1, including null, takes this branch.
            if (responseCode == null || responseCode.intValue() != 1) {
                ApiListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String responseMessage = forgotPasswordResponse.getResponseMessage();
                    // Both the message and the code must be non-null here, or checkNotNull throws
                    // before showError runs.
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode1 = forgotPasswordResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode1);
                    otpListener.showError(responseMessage, responseCode1);
                }
            } else {
                // Only code 1 arrives here; the listener receives the message and the full
                // ForgotPasswordResponse.
                ForgotPasswordListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String responseMessage = forgotPasswordResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    otpListener.onPasswordReset(responseMessage, forgotPasswordResponse);
                }
            }
        } else {
            // A separate default Gson instance, not the view model's converter.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body is always read as BaseResponse, whatever the success type is;
                // Gson returns null for an empty reader.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    // Turning the empty case into JsonParseException sends it to the shared
                    // handler below instead of dereferencing null.
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 skip this block and reach showMessage; every other code,
                // including null, ends in showError with the fixed code 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode1 = baseResponse.getResponseCode();
                    if (responseCode1 == null || responseCode1.intValue() != 1048) {
                        // Example: code 422 with error entries "Bad" and "Worse" gives
                        // showError("Bad", 500); a null or empty list gives
                        // showError(String.valueOf(message), 500), which is the text "null" when
                        // the message is null.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener otpListener = this.viewModel.otpListener;
                                if (otpListener == null) {
                                    return;
                                }
                                // Only the first error entry is shown, and its message must be
                                // non-null.
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                otpListener.showError(errorMessage, 500);
                                return;
                            }
                            ApiListener otpListener = this.viewModel.otpListener;
                            if (otpListener == null) {
                                return;
                            }
                            otpListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        ApiListener otpListener = this.viewModel.otpListener;
                        if (otpListener == null) {
                            return;
                        }
                        otpListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                }
                // Reached only for codes 401 and 1048; the message must be non-null.
                ApiListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    otpListener.showMessage(responseMessage);
                }
            } catch (IOException e) {
                ApiListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    otpListener.showError(message, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    otpListener.showError(message, 500);
                }
            } catch (JsonParseException e) {
                ApiListener otpListener = this.viewModel.otpListener;
                if (otpListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    otpListener.showError(message, 500);
                }
            }
        }
    }
}
