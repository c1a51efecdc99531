/*
 * Routes the outcome of a monthly point-history request to the listener on PointHistoryViewModel.
 * Response codes 1, 2 and 1004 in a successful body all deliver the PointHistoryByMonthResponse
 * through onPointHistoryByMonth, and any other code becomes onApiError with a best-effort message.
 * Unsuccessful HTTP responses have their error body parsed as a BaseResponse and reported through
 * onApiError with code 500, with no session-expiry case; transport failures go to onRequestFailed.
 * Every branch rechecks the listener and does nothing when it is null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.PointHistoryByMonthResponse;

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

public final class PointHistoryCallback implements Callback<PointHistoryByMonthResponse> {
    /**
     * Its listener field is read on every callback rather than cached here, so whichever listener
     * is set when the response arrives receives it.
     */
    public final PointHistoryViewModel viewModel;

    public PointHistoryCallback(final PointHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<PointHistoryByMonthResponse> call, Response<PointHistoryByMonthResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            PointHistoryByMonthResponse baseResponse = (PointHistoryByMonthResponse) response.body();
            Intrinsics.checkNotNull(baseResponse);
            // Codes 1 and 2 share one branch; each comparison is guarded by a null test, so a
            // missing code skips to the error branch without unboxing.
            if ((baseResponse.getResponseCode() != null && baseResponse.getResponseCode()==1)
                    || (baseResponse.getResponseCode() != null && baseResponse.getResponseCode()==2)) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onPointHistoryByMonth(responseMessage,baseResponse);
                }
            }
            else  if (baseResponse.getResponseCode() != null && baseResponse.getResponseCode()==1004) {
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onPointHistoryByMonth(responseMessage,baseResponse);
                }
            }
            else {
                // Falls back to status_mess when responseMessage is null or empty: a message of ""
                // with status_mess "Failed" reports "Failed", and if both are null the listener
                // gets an empty string.
                String string =((baseResponse.getResponseMessage() == null|| baseResponse.getResponseMessage().length()==0))? baseResponse.getStatus_mess():baseResponse.getResponseMessage()  ;
                var listener = viewModel.listener;
                if (listener != null) {
                    String responseMessage = string;
                    if (responseMessage == null) {
                        responseMessage = "";
                    }
                    Integer responseCode = baseResponse.getResponseCode();
                    // Unlike the other callbacks' error branches, a missing code is tolerated and
                    // reported as 0, so incomplete bodies do not throw on this path.
                    listener.onApiError(responseMessage, responseCode != null ? responseCode : 0);
                }
            }
        } else {
            // Reached for unsuccessful HTTP statuses; the raw error body is decoded with default
            // Gson settings.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile; nothing in this block declares it
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                // A null error body throws here, and that exception is not among the handled
                // types.
                Intrinsics.checkNotNull(errorBody);
                BaseResponse
                    baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // An empty body parses to null; throwing JsonParseException routes it to the same
                // handler as unparseable JSON.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // No response-code test comes first here, so an error body carrying 401 is
                // reported as an ordinary API error; a non-empty error list contributes only its
                // first message.
                if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        var listener = viewModel.listener;
                        if (listener != null) {
                            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            listener.onApiError(errorMessage, 500);
                        }
                    } else {
                        var listener = viewModel.listener;
                        if (listener != null) {
                            // String.valueOf turns a null message into the literal text "null"
                            // instead of failing.
                            listener.onApiError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }

                } else {
                    var listener = viewModel.listener;
                    if (listener != null) {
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
    public void onFailure(Call<PointHistoryByMonthResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        var listener = viewModel.listener;
        if (listener != null) {
            listener.onRequestFailed();
        }
    }
}
