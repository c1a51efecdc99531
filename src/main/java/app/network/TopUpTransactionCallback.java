/*
 * Handles the reply to a top-up transaction request for a MainApiViewModel and reports each
 * outcome to that view model's view listener. A transport failure becomes a network error. A
 * successful HTTP reply is sent by its response code to onTopUpTransaction, onAppUpdateRequired or
 * onTopUpCount. A failed one is parsed as a BaseResponse error body and shown either as a message
 * or as an error with code 500. The listener is read from viewModel.view each time a callback
 * runs, so it must be set before the reply arrives or the outcome is dropped.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.TopUpTransactionListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopUpTransactionCallback implements Callback<TopUpTransactionResponse> {
    /**
     * Keeps the view model only to reach its view field later; no request is made here.
     */
    public TopUpTransactionCallback(MainApiViewModel mainApiViewModel) {
        this.viewModel = mainApiViewModel;
    }

    @Override
    public void onFailure(Call<TopUpTransactionResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Timeouts and lost connectivity end here with a network error that carries no message.
        ApiListener apiListener = viewModel.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<TopUpTransactionResponse> call, Response<TopUpTransactionResponse> response) {
        // Only HTTP-successful replies read the body; all others go to the error-body parsing
        // below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            TopUpTransactionResponse response2 = (TopUpTransactionResponse) body;
            Integer responseCode = response2.getResponseCode();
            // Code 1 is the success case handled after this block; every other code, null
            // included, enters it.
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode2 = response2.getResponseCode();
                // Any code other than 1 and 1060 goes to onTopUpCount, so code 5 with message
                // "Limit reached" gives onTopUpCount("Limit reached", 5); a null code throws
                // NullPointerException at the check below.
                if (responseCode2 == null || responseCode2.intValue() != 1060) {
                    TopUpTransactionListener topUpTransactionListener = viewModel.view;
                    if (topUpTransactionListener == null) {
                        return;
                    }
                    String responseMessage = response2.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = response2.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    topUpTransactionListener.onTopUpCount(responseMessage, code);
                    return;
                }
                TopUpTransactionListener topUpTransactionListener2 = viewModel.view;
                if (topUpTransactionListener2 == null) {
                    return;
                }
                String responseMessage = response2.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // Code 1060 needs both the message and the app version link to be present; if
                // either is missing, its null check throws.
                String appVersionLink = response2.getAppVersionLink();
                Intrinsics.checkNotNull(appVersionLink);
                topUpTransactionListener2.onAppUpdateRequired(responseMessage, appVersionLink);
                return;
            }
            TopUpTransactionListener topUpTransactionListener3 = viewModel.view;
            if (topUpTransactionListener3 == null) {
                return;
            }
            // The success path passes the whole response object along with its message, which must
            // be non-null.
            String responseMessage = response2.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);
            topUpTransactionListener3.onTopUpTransaction(responseMessage, response2);
            return;
        }
        try {
            Gson gson = new Gson();
            // never runs; keeps the IOException handler below valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            // Gson returns null for an empty body; the throw below turns that into a
            // JsonParseException, so the no-connection handler covers it.
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            Reader in = errorBody.charStream();
            BaseResponse baseResponse = (BaseResponse) gson.fromJson(in, BaseResponse.class);
            if (baseResponse == null) {
                throw new com.google.gson.JsonParseException("Empty error body");
            }
            Integer errorCode = baseResponse.getResponseCode();
            // Codes 401 and 1048 go to the else branch and are shown through showMessage with the
            // server's text, not as an error; their message must be non-null.
            if (!((errorCode != null && errorCode.intValue() == 401) || ((errorCode = baseResponse.getResponseCode()) != null && errorCode.intValue() == 1048))) {
                // The first entry of the error list wins when the list has one; otherwise the
                // top-level message is used, and String.valueOf turns a null one into "null". The
                // code sent is always 500.
                if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener = viewModel.view;
                        if (apiListener == null) {
                            return;
                        }
                        String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener.showError(errorMessage, 500);
                        return;
                    }
                    ApiListener apiListener2 = viewModel.view;
                    if (apiListener2 != null) {
                        String nameHello = String.valueOf(baseResponse.getResponseMessage());
                        apiListener2.showError(nameHello, 500);
                    }
                } else {
                    ApiListener apiListener3 = viewModel.view;
                    if (apiListener3 != null) {
                        String nameHello2 = String.valueOf(baseResponse.getResponseMessage());
                        apiListener3.showError(nameHello2, 500);
                    }
                }
            } else {
                ApiListener apiListener4 = viewModel.view;
                if (apiListener4 == null) {
                    return;
                }
                String responseMessage = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                apiListener4.showMessage(responseMessage);
            }
        } catch (IOException e) {
            ApiListener apiListener5 = viewModel.view;
            if (apiListener5 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener5.showError(noConnection, 500);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // This handler comes before the JsonParseException one because Gson's
            // JsonSyntaxException extends it; all three handlers show the same no-connection
            // string with code 500.
            ApiListener apiListener6 = viewModel.view;
            if (apiListener6 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener6.showError(noConnection, 500);
            }
        } catch (com.google.gson.JsonParseException e) {
            ApiListener apiListener7 = viewModel.view;
            if (apiListener7 != null) {
                String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener7.showError(noConnection, 500);
            }
        }
    }

    /**
     * Set once in the constructor; each callback reads its view field at the moment it runs.
     */
    public final MainApiViewModel viewModel;
}
