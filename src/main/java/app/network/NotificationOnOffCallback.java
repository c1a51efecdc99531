/*
 * Decides what the screen sees for the notification on/off request. A successful HTTP status sends
 * body code 1 to onPointStatus and every other code to showError. A failed status has its error
 * body parsed as BaseResponse. Codes 401 and 1048 keep their own number, and everything else
 * becomes code 500. Parse failures show the no-connection text, and transport failures go to
 * showNetworkError. The view is read afresh from the view model each time it is needed, so a view
 * set or cleared after the call started is honoured.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.AccountListener;
import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns each outcome of a call into one listener call. Every listener call is skipped while the
 * view model's view is null.
 */
public final class NotificationOnOffCallback implements Callback<BaseResponse> {

    /**
     * Only its ecommerceView field is read, and that happens at callback time rather than at
     * construction.
     */
    public final ApiViewModel viewModel;

    public NotificationOnOffCallback(ApiViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // A transport failure never reaches onResponse, so this is the only place a lost
        // connection is reported for this call.
        ApiListener apiListener = this.viewModel.ecommerceView;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Retrofit reports a non-2xx status here rather than in onFailure. This check therefore
        // splits the error-body path from the normal-body path.
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                // Throws if Retrofit gave no error body. That exception is not one of the three
                // caught below, so it escapes onResponse.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // An empty error body makes fromJson return null, which is reported like a parse
                // error by the handlers below.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // A null code is neither 401 nor 1048, so it takes the generic path below and is
                // reported as 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    // Example: a parsed body with code 1048 and message "Try later" skips this
                    // block and ends in showError("Try later", 1048). A body with code 422 and a
                    // first error message "Bad PIN" ends in showError("Bad PIN", 500).
                    Integer responseCode2 = baseResponse.getResponseCode();
                    if (responseCode2 == null || responseCode2.intValue() != 1048) {
                        if (baseResponse.getError() != null) {
                            // Only the first error entry is shown; any further entries are
                            // dropped.
                            if (baseResponse.getError().size() > 0) {
                                ApiListener apiListener = this.viewModel.ecommerceView;
                                if (apiListener != null) {
                                    String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                    // A null first message throws here instead of being turned
                                    // into text.
                                    Intrinsics.checkNotNull(errorMessage);
                                    apiListener.showError(errorMessage, 500);
                                }
                            } else {
                                ApiListener apiListener = this.viewModel.ecommerceView;
                                if (apiListener != null) {
                                    // String.valueOf turns a missing message into the text "null"
                                    // instead of throwing.
                                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            ApiListener apiListener = this.viewModel.ecommerceView;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        // Without this return, the generic path would fall through and report the
                        // same error a second time with the body's own code.
                        return;
                    }
                }
                // 401 and 1048 are reported with their own code
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String valueOf = String.valueOf(baseResponse.getResponseMessage());
                    Integer responseCode3 = baseResponse.getResponseCode();
                    // This check cannot fail here, because this point is reached only when the
                    // code equals 401 or 1048.
                    Intrinsics.checkNotNull(responseCode3);
                    apiListener.showError(valueOf, responseCode3.intValue());
                }
            } catch (IOException e) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            BaseResponse result = response.body();
            // A successful status with no body throws here.
            Intrinsics.checkNotNull(result);
            Integer responseCode4 = result.getResponseCode();
            // Only body code 1 counts as success. Any other code goes to showError even when the
            // HTTP status was successful.
            if (responseCode4 == null || responseCode4.intValue() != 1) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String responseMessage = result.getResponseMessage();
                    // Unlike the error-body path, a missing message throws here rather than
                    // becoming "null".
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode5 = result.getResponseCode();
                    // A null code also lands in this branch, and this check then throws for it.
                    Intrinsics.checkNotNull(responseCode5);
                    apiListener.showError(responseMessage, responseCode5.intValue());
                }
            } else {
                // The same ecommerceView is used as an AccountListener here and as an ApiListener
                // above.
                AccountListener accountListener = this.viewModel.ecommerceView;
                if (accountListener != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode6 = result.getResponseCode();
                    Intrinsics.checkNotNull(responseCode6);
                    // After the check above, the code passed here is always 1.
                    accountListener.onPointStatus(responseMessage, responseCode6.intValue());
                }
            }
        }
    }
}
