/*
 * Delivers the result of a wallet top-up QR code request to the listener on WalletTopUpViewModel.
 * A successful body with code 1 goes to onTopUpQrCode, code 1060 goes to onAppUpdateRequired with
 * the response's app version link, and every other code goes to onTopUpStatus rather than an error
 * callback. Unsuccessful HTTP responses are decoded as BaseResponse: codes 401 and 1048 trigger
 * onSessionExpired, anything else onApiError with code 500. Network-level failures end in
 * onRequestFailed, and each branch skips silently when the listener is null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.TopUpQRCodeResponse;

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

public final class TopUpQRCodeCallback implements Callback<TopUpQRCodeResponse> {
    /**
     * The view model's listener field, read on each callback, decides who hears about the call.
     */
    public final WalletTopUpViewModel viewModel;

    public TopUpQRCodeCallback(final WalletTopUpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<TopUpQRCodeResponse> call, Response<TopUpQRCodeResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            TopUpQRCodeResponse baseResponse = (TopUpQRCodeResponse) response.body();
            Intrinsics.checkNotNull(baseResponse);
            // The null test before the comparison avoids unboxing a missing code; such a body
            // falls through to the last branch.
            if (baseResponse.getResponseCode() != null && baseResponse.getResponseCode()==1) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onTopUpQrCode(responseMessage,baseResponse);
                }
            }
            else  if (baseResponse.getResponseCode() != null && baseResponse.getResponseCode()==1060) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Both the message and the link must be present in a 1060 response, or the
                    // not-null checks throw before the listener is called.
                    String appVersionLink = baseResponse.getAppVersionLink();
                    Intrinsics.checkNotNull(appVersionLink);
                    listener.onAppUpdateRequired(responseMessage,appVersionLink);
                }
            }
            else {
                // Any other code is reported as a status with the server's code kept, for example
                // a body with code 7 gives onTopUpStatus(message, 7).
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode = baseResponse.getResponseCode();
                    // A body with no response code ends up here and throws, since the earlier
                    // tests only skipped it.
                    Intrinsics.checkNotNull(responseCode);
                    listener.onTopUpStatus(responseMessage,responseCode);
                }
            }
        } else {
            // Reached for unsuccessful HTTP statuses; a default Gson decodes the raw error body
            // into BaseResponse.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile; nothing in this block declares it
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                // A null error body throws here, outside the exception types caught below.
                Intrinsics.checkNotNull(errorBody);
                BaseResponse
                    baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // Gson returns null for an empty body; raising JsonParseException sends that case
                // to the same handler as malformed JSON.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // The session check reads codes 401 and 1048 from the decoded payload, so it
                // depends on the server echoing them in the body.
                if ((baseResponse.getResponseCode() != null && baseResponse.getResponseCode() == 401)
                        || (baseResponse.getResponseCode() != null && baseResponse.getResponseCode() == 1048)) {
                    var listener = viewModel.listener;
                    if (listener != null) {
                        String responseMessage = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        listener.onSessionExpired(responseMessage);
                    }
                } else {
                    if (baseResponse.getError() != null) {
                        // Only the first entry of a non-empty error list is shown; an empty or
                        // missing list falls back to the top-level message.
                        if (baseResponse.getError().size() > 0) {
                            var listener = viewModel.listener;
                            if (listener == null) {
                                return;
                            }
                            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            listener.onApiError(errorMessage, 500);
                        } else {
                            var listener = viewModel.listener;
                            if (listener == null) {
                                return;
                            }
                            // A null message reaches the listener as the text "null" through
                            // String.valueOf; the code is 500 whatever the HTTP status.
                            listener.onApiError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }

                    } else {
                        var listener = viewModel.listener;
                        if (listener == null) {
                            return;
                        }
                        listener.onApiError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String noActiveConnection = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.onApiError(noActiveConnection, 500);
                }
            } catch (JsonSyntaxException e) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String noActiveConnection = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.onApiError(noActiveConnection, 500);
                }
            } catch (JsonParseException e) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String noActiveConnection = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.onApiError(noActiveConnection, 500);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<TopUpQRCodeResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        var listener = viewModel.listener;
        if (listener != null) {
            listener.onRequestFailed();
        }
    }
}
