/*
 * Turns the result of the cash wallet summary call into one call on the view model's couponView. A
 * successful HTTP response with response code 1 goes to onCashWalletSummary, and any other code
 * goes to showError with that code. An unsuccessful one has its error body parsed as BaseResponse
 * and mapped to a message and code, and a body that cannot be read or parsed shows the
 * no_active_connection string. Nothing is retried, and no state is kept beyond the view model
 * reference.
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
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CashWalletSummaryCallback implements Callback<WalletSummaryResponse> {
    /**
     * Only its couponView field is used; each branch reads it again, and a null value drops the
     * outcome without a trace.
     */
    public final RecentCashTransactionViewModel viewModel;

    public CashWalletSummaryCallback(RecentCashTransactionViewModel proOneApiViewModel4) {
        this.viewModel = proOneApiViewModel4;
    }

    /**
     * Transport failures such as a lost connection or a timeout arrive here instead of onResponse,
     * and all of them show the same network error.
     */
    @Override
    public void onFailure(Call<WalletSummaryResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ApiListener apiListener = this.viewModel.couponView;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<WalletSummaryResponse> call, Response<WalletSummaryResponse> response) {
        // True sends the body down the success path; false treats the call as an error response
        // whose error body must be parsed.
        boolean isSuccessfulResponse = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        if (isSuccessfulResponse) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            WalletSummaryResponse walletSummaryResponse = (WalletSummaryResponse) body;
            Integer responseCode2 = walletSummaryResponse.getResponseCode();
            // Code 1 is success. Example: code 5 with message "Low" calls showError("Low", 5). A
            // missing code also lands here and then fails checkNotNull with NullPointerException.
            if (responseCode2 == null || responseCode2.intValue() != 1) {
                ApiListener apiListener = this.viewModel.couponView;
                if (apiListener != null) {
                    String responseMessage = walletSummaryResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode3 = walletSummaryResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode3);
                    apiListener.showError(responseMessage, responseCode3);
                    return;
                }
                return;
            }
            // couponView's type is both a CashTransactionListener and an ApiListener, so the same
            // field serves the error and the success calls.
            CashTransactionListener cashTransactionListener = this.viewModel.couponView;
            if (cashTransactionListener != null) {
                String responseMessage3 = walletSummaryResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage3);
                cashTransactionListener.onCashWalletSummary(responseMessage3, walletSummaryResponse);
                return;
            }
            return;
        }
        Gson gson = new Gson();
        try {
            // keeps the IOException handler below legal
            if (false) {
                throw (IOException) null;
            }
            ResponseBody errorBody = response.errorBody();
            // A null error body throws NullPointerException here, which none of the handlers below
            // catch.
            Intrinsics.checkNotNull(errorBody);
            // Gson wraps a failed read of the stream in JsonIOException and bad JSON in
            // JsonSyntaxException; both are caught below.
            BaseResponse fromJson = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (fromJson == null) {
                // A null parse result becomes a JsonSyntaxException so that it takes the same
                // no-connection path as unreadable JSON.
                throw new JsonSyntaxException("Empty error body");
            }
            Integer responseCode4 = fromJson.getResponseCode();
            // Codes 401 and 1048 skip to the end and are shown with their own code; every other
            // code, null included, is shown with 500. Example: code 1048 with message "m" gives
            // showError("m", 1048).
            if ((responseCode4 == null || responseCode4.intValue() != 401) && ((responseCode4 = fromJson.getResponseCode()) == null || responseCode4.intValue() != 1048)) {
                if (fromJson.getError() == null) {
                    ApiListener apiListener2 = this.viewModel.couponView;
                    if (apiListener2 != null) {
                        apiListener2.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                        return;
                    }
                    return;
                } else if (fromJson.getError().size() > 0) {
                    ApiListener apiListener3 = this.viewModel.couponView;
                    if (apiListener3 != null) {
                        // Only the first error entry is shown, with 500; a null message in it
                        // throws instead of falling back to the response message.
                        String errorMessage = ((ErrorResponse) fromJson.getError().get(0)).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener3.showError(errorMessage, 500);
                        return;
                    }
                    return;
                } else {
                    ApiListener apiListener4 = this.viewModel.couponView;
                    if (apiListener4 != null) {
                        apiListener4.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                        return;
                    }
                    return;
                }
            }
            ApiListener apiListener5 = this.viewModel.couponView;
            if (apiListener5 != null) {
                String actVersion = String.valueOf(fromJson.getResponseMessage());
                Integer responseCode5 = fromJson.getResponseCode();
                // This check always passes here, since only codes 401 and 1048 reach this point.
                Intrinsics.checkNotNull(responseCode5);
                apiListener5.showError(actVersion, responseCode5);
            }
        } catch (java.io.IOException unused) {
            // All three handlers show the same no_active_connection text with 500, whatever the
            // cause.
            ApiListener apiListener6 = this.viewModel.couponView;
            if (apiListener6 != null) {
                String str = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(str, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener6.showError(str, 500);
            }
        } catch (JsonSyntaxException unused2) {
            ApiListener apiListener7 = this.viewModel.couponView;
            if (apiListener7 != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener7.showError(string, 500);
            }
        } catch (JsonIOException unused3) {
            ApiListener apiListener8 = this.viewModel.couponView;
            if (apiListener8 != null) {
                String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener8.showError(string2, 500);
            }
        }
    }
}
