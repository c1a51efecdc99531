/*
 * Handles the wallet-summary response for the pay-with-wallet screen. A successful status with
 * body code 1 goes to onWalletSummary with the message and the whole response. Any other body code
 * goes to showError with that code. A failed status has its error body parsed as BaseResponse.
 * There, 401 and 1048 keep their own codes, other codes become 500, and parse failures show the
 * no-connection string. Transport failures go to showNetworkError. The listener is read from the
 * view model each time, and every report is skipped while it is null.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.WalletListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayWithWalletSummaryCallback implements Callback<WalletSummaryResponse> {
    public PayWithWalletSummaryCallback(PayWithWalletViewModel walletViewModel2) {
        this.viewModel = walletViewModel2;
    }

    @Override
    public void onFailure(Call<WalletSummaryResponse> call, Throwable t) {
        // Kotlin-style checks: a null call or throwable fails here instead of reaching the
        // listener.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = viewModel.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<WalletSummaryResponse> call, Response<WalletSummaryResponse> response) {
        // A failed status takes the error-body path further down, outside this block.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            WalletSummaryResponse response2 = (WalletSummaryResponse) body;
            Integer responseCode = response2.getResponseCode();
            // A null code counts as a failure, but the check below then throws for it before
            // showError is reached.
            if (responseCode == null || responseCode.intValue() != 1) {
                ApiListener apiListener = viewModel.view;
                if (apiListener == null) {
                    return;
                }
                String responseMessage = response2.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                Integer code = response2.getResponseCode();
                Intrinsics.checkNotNull(code);
                apiListener.showError(responseMessage, code);
                return;
            }
            // The same view field serves as the WalletListener for success and as the ApiListener
            // for errors.
            WalletListener walletListener = viewModel.view;
            if (walletListener == null) {
                return;
            }
            String responseMessage = response2.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);
            // The whole response is passed along, so the listener gets every parsed field and not
            // only the message.
            walletListener.onWalletSummary(responseMessage, response2);
            return;
        }
        try {
            Gson gson = new Gson();
            // never runs; keeps the IOException handler below valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            ResponseBody errorBody = response.errorBody();
            // A missing error body throws here, and none of the handlers below catch it.
            Intrinsics.checkNotNull(errorBody);
            Reader in = errorBody.charStream();
            BaseResponse baseResponse = (BaseResponse) gson.fromJson(in, BaseResponse.class);
            // An empty error body makes fromJson return null. It is turned into a parse error so
            // that it gets the same message as malformed JSON.
            if (baseResponse == null) {
                throw new com.google.gson.JsonParseException("empty error body");
            }
            Integer errorCode = baseResponse.getResponseCode();
            // The code is read twice, once for each comparison. Example: 1048 makes the inner test
            // true, so the branch at the else reports it with 1048. A null code or 404 takes the
            // generic path and is reported with 500.
            if (!((errorCode != null && errorCode.intValue() == 401) || ((errorCode = baseResponse.getResponseCode()) != null && errorCode.intValue() == 1048))) {
                if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener2 = viewModel.view;
                        if (apiListener2 == null) {
                            return;
                        }
                        // Only the first entry's message is shown, and a null message throws.
                        String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener2.showError(errorMessage, 500);
                        return;
                    }
                    ApiListener apiListener3 = viewModel.view;
                    if (apiListener3 != null) {
                        // String.valueOf turns a missing message into the text "null", so an empty
                        // error list still produces an error report.
                        apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                } else {
                    ApiListener apiListener4 = viewModel.view;
                    if (apiListener4 != null) {
                        String helloWorldName = String.valueOf(baseResponse.getResponseMessage());
                        apiListener4.showError(helloWorldName, 500);
                    }
                }
            } else {
                ApiListener apiListener5 = viewModel.view;
                if (apiListener5 == null) {
                    return;
                }
                String responseMessage = String.valueOf(baseResponse.getResponseMessage());
                Integer code = baseResponse.getResponseCode();
                // This check cannot fail here, because the branch is reached only for 401 or 1048.
                Intrinsics.checkNotNull(code);
                apiListener5.showError(responseMessage, code);
            }
        } catch (IOException e) {
            ApiListener apiListener6 = viewModel.view;
            if (apiListener6 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener6.showError(noConnection, 500);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            ApiListener apiListener7 = viewModel.view;
            if (apiListener7 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener7.showError(noConnection, 500);
            }
        } catch (com.google.gson.JsonParseException e) {
            ApiListener apiListener8 = viewModel.view;
            if (apiListener8 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener8.showError(noConnection, 500);
            }
        }
    }

    /**
     * Set only in the constructor. Its view field is read at callback time, so a view attached or
     * cleared later is respected.
     */
    public final PayWithWalletViewModel viewModel;
}
