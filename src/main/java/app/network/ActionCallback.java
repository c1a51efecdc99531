/*
 * Turns the outcome of an asynchronous call into calls on the listener held by ActionViewModel.
 * onFailure handles calls that produced no HTTP response. onResponse branches on the helper's
 * success check: a body with responseCode 1 goes to onBaseResponse, and any other code goes to
 * showError with that code. When the check fails, the error body is parsed as BaseResponse and
 * routed to showMessage or showError. The listener is read from the view model's public field at
 * each step, so a null listener drops the result without notice.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import app.net.listener.ApiListener;
import app.net.listener.BaseResponseListener;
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

public final class ActionCallback implements Callback<BaseResponse> {
    /**
     * Used only to read the view field when a result arrives, so whichever listener is attached at
     * that moment is the one notified.
     */
    public final ActionViewModel viewModel;

    public ActionCallback(ActionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Retrofit calls onFailure when no HTTP response was obtained; the throwable is not
        // inspected, so every such failure ends in the same showNetworkError.
        ApiListener view = this.viewModel.view;
        if (view != null) {
            view.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // When this check returns false the success body is ignored and only errorBody is read.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            BaseResponse body = response.body();
            // The body must be present here; checkNotNull throws otherwise, and the throw escapes
            // onResponse because no catch surrounds this branch.
            Intrinsics.checkNotNull(body);
            Integer responseCode = body.getResponseCode();
            // A null code also lands in this branch, but the checks below require both the message
            // and the code to be non-null.
            if (responseCode == null || responseCode.intValue() != 1) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode1 = body.getResponseCode();
                    Intrinsics.checkNotNull(responseCode1);
                    view.showError(responseMessage, responseCode1);
                }
            } else {
                // The same field is read through its BaseResponseListener type, so onBaseResponse
                // receives the message and the whole body.
                BaseResponseListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.onBaseResponse(responseMessage, body);
                }
            }
        } else {
            // A separate default Gson instance, not the one built for the view model's converter.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Gson returns null for an empty reader, which is turned into JsonParseException
                // below so it reaches the shared handler; malformed text raises
                // JsonSyntaxException, and read failures raise JsonIOException, a
                // JsonParseException subclass.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 skip this block and reach showMessage; every other code,
                // including null, ends in showError with the fixed code 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode1 = baseResponse.getResponseCode();
                    if (responseCode1 == null || responseCode1.intValue() != 1048) {
                        // Example: code 422 with a one-entry error list whose message is "Bad"
                        // gives showError("Bad", 500); a null or empty list gives
                        // showError(String.valueOf(message), 500), which becomes the text "null"
                        // when the message is null.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener view = this.viewModel.view;
                                if (view == null) {
                                    return;
                                }
                                // Only the first entry of the error list is shown.
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                view.showError(errorMessage, 500);
                                return;
                            }
                            ApiListener view = this.viewModel.view;
                            if (view == null) {
                                return;
                            }
                            view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        ApiListener view = this.viewModel.view;
                        if (view == null) {
                            return;
                        }
                        view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                }
                // Reached only for codes 401 and 1048; the message must be non-null for
                // checkNotNull.
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.showMessage(responseMessage);
                }
            } catch (IOException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            } catch (JsonParseException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            }
        }
    }
}
