/*
 * Reports the outcome of a wallet summary request to the listener held in viewModel.view.
 * onFailure handles requests that never got a response. onResponse branches on
 * CommonUtils.isSuccessfulResponse: a rejected response has its error body parsed with Gson into a
 * BaseResponse, whose code and messages decide what is shown, while an accepted one has its
 * WalletSummaryResponse body checked for code 1. The view is read afresh for every report, and
 * each report is skipped when it is null, so clearing the view silences the callback without
 * cancelling the request.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.WalletHistoryListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Error handling matches BaseResponseCallback: 401 and 1048 keep their own code, and everything
 * else is reported as 500. A body code of 1 delivers the summary.
 */
public final class WalletHistoryDetailSummaryCallback implements Callback<WalletSummaryResponse> {

    /**
     * Only the view field of this view model is used. The same object is taken as ApiListener for
     * every error and as WalletHistoryListener for the fetched summary, so its type has to be
     * assignable to both.
     */
    public final WalletSummaryViewModel viewModel;

    public WalletHistoryDetailSummaryCallback(WalletSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<WalletSummaryResponse> call, Throwable t) {
        // A transport failure never reaches onResponse, so this is the only place a lost
        // connection is reported.
        ApiListener apiListener = this.viewModel.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<WalletSummaryResponse> call, Response<WalletSummaryResponse> response) {
        // A rejected response carries its payload in the error body, which is parsed as the
        // generic BaseResponse rather than as WalletSummaryResponse.
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                // A null error body throws NullPointerException here, and none of the catch
                // clauses below covers that type, so it leaves onResponse.
                Intrinsics.checkNotNull(errorBody);
                // An empty error body makes fromJson return null, which is handled like a
                // malformed body.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // A null code is neither 401 nor 1048, so it takes the generic path and is
                // reported as 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode2 = baseResponse.getResponseCode();
                    if (responseCode2 == null || responseCode2.intValue() != 1048) {
                        // Apart from 401 and 1048, the message comes from the first error entry
                        // when the list has one, and from responseMessage otherwise, and the code
                        // is always 500. For example, an error list ["Invalid month"] gives
                        // showError("Invalid month", 500).
                        if (baseResponse.getError() != null) {
                            // Only the first error entry is shown; the rest are dropped.
                            if (baseResponse.getError().size() > 0) {
                                ApiListener apiListener = this.viewModel.view;
                                if (apiListener != null) {
                                    String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                    // A first entry without a message throws here instead of
                                    // reaching the view.
                                    Intrinsics.checkNotNull(errorMessage);
                                    apiListener.showError(errorMessage, 500);
                                }
                            } else {
                                ApiListener apiListener = this.viewModel.view;
                                if (apiListener != null) {
                                    // String.valueOf shows a missing message as "null" rather than
                                    // throwing.
                                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            ApiListener apiListener = this.viewModel.view;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        // The return keeps the generic path from falling through to the 401/1048
                        // report below.
                        return;
                    }
                }
                // 401 and 1048 are reported with their own code
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    // For example, {"responseCode":1048,"responseMessage":"Session ended"} gives
                    // showError("Session ended", 1048).
                    String valueOf = String.valueOf(baseResponse.getResponseMessage());
                    Integer responseCode3 = baseResponse.getResponseCode();
                    // This check cannot fail here, because only 401 or 1048 reach this point.
                    Intrinsics.checkNotNull(responseCode3);
                    apiListener.showError(valueOf, responseCode3.intValue());
                }
            } catch (IOException e) {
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
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            WalletSummaryResponse result = response.body();
            // A successful status with no body throws here.
            Intrinsics.checkNotNull(result);
            Integer responseCode4 = result.getResponseCode();
            // Only code 1 counts as success; a null code lands here and then throws at the code
            // check below.
            if (responseCode4 == null || responseCode4.intValue() != 1) {
                // For example, code 0 with message "No data" gives showError("No data", 0). A
                // missing message throws at the next check instead.
                ApiListener apiListener = this.viewModel.view;
                if (apiListener != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode5 = result.getResponseCode();
                    Intrinsics.checkNotNull(responseCode5);
                    apiListener.showError(responseMessage, responseCode5.intValue());
                }
            } else {
                WalletHistoryListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // The view gets the message together with the whole response object rather
                    // than selected fields.
                    view.onWalletSummaryFetched(responseMessage, result);
                }
            }
        }
    }
}
