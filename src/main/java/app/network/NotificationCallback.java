/*
 * Delivers the result of an asynchronous notification request to the NotificationListener of
 * NotificationViewModel. onFailure handles calls with no HTTP response. On a successful response,
 * codes 1 and 1004 lead to onNotifications and any other code is dropped without a callback.
 * Otherwise the error body is parsed as BaseResponse and mapped to showMessage or showError, and
 * an empty body or a parse failure gives a no-connection error with code 500. The listener is
 * re-read at each step and skipped while null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.NotificationResponse;

import app.net.listener.ApiListener;
import app.net.listener.NotificationListener;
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

public final class NotificationCallback implements Callback<NotificationResponse> {
    /**
     * Read only for its listener field when a result arrives.
     */
    public final NotificationViewModel viewModel;

    public NotificationCallback(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<NotificationResponse> call, Throwable t) {
        // The throwable is not inspected; every failure without a response gives the same
        // showNetworkError.
        ApiListener listener = this.viewModel.listener;
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
        // When this check returns false the success body is ignored and only errorBody is read.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            NotificationResponse notificationResponse = response.body();
            // A missing body makes checkNotNull throw, outside any catch.
            Intrinsics.checkNotNull(notificationResponse);
            Integer responseCode = notificationResponse.getResponseCode();
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode1 = notificationResponse.getResponseCode();
                // Example: code 1004 passes through to onNotifications like 1; code 2 or a null
                // code returns here, so the listener hears nothing.
                if (responseCode1 == null || responseCode1.intValue() != 1004) {
                    return;
                }
            }
            // The listener receives the message and the whole notification response; the message
            // must be non-null.
            NotificationListener listener = this.viewModel.listener;
            if (listener != null) {
                String responseMessage = notificationResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                listener.onNotifications(responseMessage, notificationResponse);
            }
        } else {
            // A separate default Gson, not the view model's converter.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Gson returns null for an empty reader; malformed text raises
                // JsonSyntaxException, and read failures raise JsonIOException, a
                // JsonParseException subclass.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // The empty case is handled here directly rather than by throwing, yet the user
                // sees the same message the catch blocks produce.
                if (baseResponse == null) {
                    ApiListener listener = this.viewModel.listener;
                    if (listener != null) {
                        String message = ProOneApp.context().getString(R.string.no_active_connection);
                        listener.showError(message, 500);
                    }
                    return;
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 skip this block and reach showMessage; every other code,
                // including null, ends in showError with the fixed code 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode1 = baseResponse.getResponseCode();
                    if (responseCode1 == null || responseCode1.intValue() != 1048) {
                        // Example: code 422 with a first error message "Bad" gives
                        // showError("Bad", 500); a null or empty list gives
                        // showError(String.valueOf(message), 500), shown as "null" if the message
                        // is null.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener listener = this.viewModel.listener;
                                if (listener == null) {
                                    return;
                                }
                                // Only the first error entry is used.
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                listener.showError(errorMessage, 500);
                                return;
                            }
                            ApiListener listener = this.viewModel.listener;
                            if (listener == null) {
                                return;
                            }
                            listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        ApiListener listener = this.viewModel.listener;
                        if (listener == null) {
                            return;
                        }
                        listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                }
                // Reached only for codes 401 and 1048; the message must be non-null.
                ApiListener listener = this.viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.showMessage(responseMessage);
                }
            } catch (IOException e) {
                ApiListener listener = this.viewModel.listener;
                if (listener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.showError(message, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener listener = this.viewModel.listener;
                if (listener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.showError(message, 500);
                }
            } catch (JsonParseException e) {
                ApiListener listener = this.viewModel.listener;
                if (listener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.showError(message, 500);
                }
            }
        }
    }
}
