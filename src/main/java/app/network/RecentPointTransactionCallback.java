/*
 * Turns the reply to a recent-point-transactions request into at most one call on
 * RecentPointTransactionViewModel.recentTransactionView. That call is onRecentPointTransactions
 * for accepted codes, showError for rejected codes or HTTP error bodies, and showNetworkError when
 * the call itself fails. Successful HTTP replies are judged by the responseCode in the typed body.
 * Failed ones are judged by parsing errorBody into a BaseResponse with a fresh Gson. Parse
 * problems of any kind become the no_active_connection message with code 500. The listener is
 * looked up in each branch, and a null listener means nothing is reported.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.PointTransactionListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.RecentPointTransactionResponse;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentPointTransactionCallback implements Callback<RecentPointTransactionResponse> {
    /**
     * Kept only to read recentTransactionView at the moment a reply arrives.
     */
    public final RecentPointTransactionViewModel viewModel;

    public RecentPointTransactionCallback(RecentPointTransactionViewModel recentPointTransactionViewModel) {
        this.viewModel = recentPointTransactionViewModel;
    }

    /**
     * Retrofit calls this for transport failures such as timeouts or no connection, so there is no
     * body to examine.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<RecentPointTransactionResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        RecentPointTransactionViewModel recentPointTransactionViewModel = this.viewModel;
        ApiListener apiListener = recentPointTransactionViewModel.recentTransactionView;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<RecentPointTransactionResponse> call, Response<RecentPointTransactionResponse> response) {
        String responseMessage;
        ApiListener apiListener;
        String errorMessage;
        // True means the typed body is trusted; false means only errorBody is read in the try
        // block below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            RecentPointTransactionResponse body2 = response.body();
            // A successful reply with no body fails here instead of reaching the listener.
            Intrinsics.checkNotNull(body2);
            RecentPointTransactionResponse recentPointTransactionResponse = body2;
            Integer responseCode = recentPointTransactionResponse.getResponseCode();
            // codes 1 and 2 hand the response to the listener, anything else is an error
            if ((responseCode == null || responseCode.intValue() != 1) && ((responseCode = recentPointTransactionResponse.getResponseCode()) == null || responseCode.intValue() != 2)) {
                CharSequence responseMessage2 = recentPointTransactionResponse.getResponseMessage();
                // An empty message falls back to getStatus_mess; for example, code 0 with
                // responseMessage "" and status_mess "Not found" shows "Not found" with code 0.
                boolean isMessageEmpty = responseMessage2 == null || responseMessage2.length() == 0;
                if (!isMessageEmpty) {
                    responseMessage = recentPointTransactionResponse.getResponseMessage();
                } else {
                    responseMessage = recentPointTransactionResponse.getStatus_mess();
                }
                ApiListener apiListener2 = this.viewModel.recentTransactionView;
                if (apiListener2 != null) {
                    // If both text fields are null the listener gets an empty string, and a null
                    // code is sent as 0.
                    String message = responseMessage == null ? "" : responseMessage;
                    Integer responseCode2 = recentPointTransactionResponse.getResponseCode();
                    apiListener2.showError(message, responseCode2 != null ? responseCode2.intValue() : 0);
                    return;
                }
                return;
            }
            PointTransactionListener pointTransactionListener = this.viewModel.recentTransactionView;
            if (pointTransactionListener != null) {
                String responseMessage3 = recentPointTransactionResponse.getResponseMessage();
                // Accepted codes must carry a non-null responseMessage; a null one throws here and
                // the listener is never called.
                Intrinsics.checkNotNull(responseMessage3);
                pointTransactionListener.onRecentPointTransactions(responseMessage3, recentPointTransactionResponse);
                return;
            }
            return;
        }
        try {
            // keeps the IOException handler below valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // The error body is read with a default Gson, not the lenient one configured for the
            // converter.
            BaseResponse baseResponse = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
                // Unlike the sibling callbacks, an empty body is raised as JsonParseException, so
                // it is caught by the last handler; the user sees the same message either way.
                throw new JsonParseException("Empty error body");
            }
            if (baseResponse.getError() != null) {
                // Only the first error entry is shown, always with code 500 whatever the real HTTP
                // status was.
                if (baseResponse.getError().size() > 0) {
                    apiListener = this.viewModel.recentTransactionView;
                    if (apiListener != null) {
                        errorMessage = baseResponse.getError().get(0).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener.showError(errorMessage, 500);
                        return;
                    }
                    return;
                }
                // A missing error list and an empty one both fall through to reporting
                // responseMessage below.
                apiListener = this.viewModel.recentTransactionView;
                if (apiListener == null) {
                    return;
                }
            } else {
                apiListener = this.viewModel.recentTransactionView;
                if (apiListener == null) {
                    return;
                }
            }
            // String.valueOf gives the text "null" when responseMessage is null.
            errorMessage = String.valueOf(baseResponse.getResponseMessage());
            apiListener.showError(errorMessage, 500);
        } catch (IOException unused) {
            ApiListener apiListener3 = this.viewModel.recentTransactionView;
            if (apiListener3 != null) {
                String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener3.showError(string, 500);
            }
        } catch (JsonSyntaxException unused2) {
            ApiListener apiListener4 = this.viewModel.recentTransactionView;
            if (apiListener4 != null) {
                String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener4.showError(string2, 500);
            }
        } catch (JsonParseException unused3) {
            ApiListener apiListener5 = this.viewModel.recentTransactionView;
            if (apiListener5 != null) {
                String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener5.showError(string3, 500);
            }
        }
    }
}
