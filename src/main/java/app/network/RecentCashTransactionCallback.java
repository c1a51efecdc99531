/*
 * Delivers the result of a recent cash transaction request to the couponView of a
 * RecentCashTransactionViewModel, which is the only state touched. The view is re-read on each
 * callback, so a cleared view drops the outcome. onFailure reports a generic network error.
 * onResponse either hands a parsed body to the listener according to responseCode, or decodes the
 * error body as a BaseResponse and picks a message. Certain error-body codes are shown as a plain
 * message rather than as an error.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CashTransactionListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.RecentCashTransactionResponse;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentCashTransactionCallback implements Callback<RecentCashTransactionResponse> {
    /**
     * couponView is read both as ApiListener and as CashTransactionListener, so its type must
     * serve both.
     */
    public final RecentCashTransactionViewModel viewModel;

    public RecentCashTransactionCallback(RecentCashTransactionViewModel proOneApiViewModel4) {
        this.viewModel = proOneApiViewModel4;
    }

    @Override
    public void onFailure(Call<RecentCashTransactionResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // No message text is built here; the listener decides how a network error is presented.
        ApiListener apiListener = this.viewModel.couponView;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<RecentCashTransactionResponse> call, Response<RecentCashTransactionResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            RecentCashTransactionResponse recentCashTransactionResponse = (RecentCashTransactionResponse) body;
            Integer responseCode = recentCashTransactionResponse.getResponseCode();
            // Codes 1 and 1004 both count as success; the getter is read a second time, into the
            // same variable, for the 1004 check.
            if ((responseCode == null || responseCode.intValue() != 1) && ((responseCode = recentCashTransactionResponse.getResponseCode()) == null || responseCode.intValue() != 1004)) {
                ApiListener apiListener = this.viewModel.couponView;
                if (apiListener != null) {
                    String responseMessage = recentCashTransactionResponse.getResponseMessage();
                    // On any other code both the message and the code must be non-null; for
                    // example code 1005 with message "limit" gives showError("limit", 1005), while
                    // a null code throws here.
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = recentCashTransactionResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, responseCode2);
                    return;
                }
                return;
            }
            CashTransactionListener cashTransactionListener = this.viewModel.couponView;
            if (cashTransactionListener != null) {
                String responseMessage3 = recentCashTransactionResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage3);
                // Code 1004 reaches this listener just like code 1, so the listener receives the
                // full response either way.
                cashTransactionListener.onCashTransactions(responseMessage3, recentCashTransactionResponse);
            }
        } else {
            Gson gson = new Gson();
            try {
                // keeps the IOException handler below legal
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body is decoded into the shared BaseResponse shape regardless of the
                // HTTP status.
                BaseResponse fromJson = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (fromJson == null) {
                    // A null parse result, which Gson gives for an empty body, is turned into a
                    // JsonSyntaxException so it lands in the connection-message handler below.
                    throw new JsonSyntaxException("empty error body");
                }
                Integer responseCode3 = fromJson.getResponseCode();
                // Codes 401 and 1048 go to showMessage with the required responseMessage; every
                // other code, including null, follows the error-list rules.
                if ((responseCode3 == null || responseCode3.intValue() != 401) && ((responseCode3 = fromJson.getResponseCode()) == null || responseCode3.intValue() != 1048)) {
                    // With no list, or with an empty list, the top-level message is shown and a
                    // null one appears as the text "null"; a non-empty list shows only its first
                    // entry.
                    if (fromJson.getError() == null) {
                        ApiListener apiListener2 = this.viewModel.couponView;
                        if (apiListener2 != null) {
                            apiListener2.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                        }
                    } else if (fromJson.getError().size() > 0) {
                        ApiListener apiListener3 = this.viewModel.couponView;
                        if (apiListener3 != null) {
                            // The first entry's message must be present or this throws.
                            String errorMessage = ((ErrorResponse) fromJson.getError().get(0)).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            apiListener3.showError(errorMessage, 500);
                        }
                    } else {
                        ApiListener apiListener4 = this.viewModel.couponView;
                        if (apiListener4 != null) {
                            apiListener4.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener5 = this.viewModel.couponView;
                    if (apiListener5 != null) {
                        String responseMessage4 = fromJson.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage4);
                        apiListener5.showMessage(responseMessage4);
                    }
                }
            } catch (java.io.IOException unused) {
                ApiListener apiListener6 = this.viewModel.couponView;
                if (apiListener6 != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener6.showError(string, 500);
                }
            } catch (JsonSyntaxException unused2) {
                ApiListener apiListener7 = this.viewModel.couponView;
                if (apiListener7 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener7.showError(string2, 500);
                }
            } catch (JsonIOException unused3) {
                ApiListener apiListener8 = this.viewModel.couponView;
                if (apiListener8 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener8.showError(string3, 500);
                }
            }
        }
    }
}
