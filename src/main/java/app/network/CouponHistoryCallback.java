/*
 * Receives the outcome of the coupon-history request that CouponHistoryViewModel.getCouponHistory
 * enqueues and turns it into calls on that view model's current listener. A body that
 * CommonUtils.isSuccessfulResponse accepts is routed by its responseCode. Codes 1, 2 and 1004
 * deliver the parsed response to onCouponHistory, and every other code becomes showError. Other
 * HTTP responses have their error body parsed as BaseResponse into a message, and transport
 * failures end in showNetworkError. The listener is read from viewModel.view at each report, so a
 * null view drops the result without any report.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CouponHistoryListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CouponHistoryResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import java.io.IOException;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getCouponHistory makes a new instance for each request, and the instance keeps no state of its
 * own beyond the view model it reports to.
 */
public final class CouponHistoryCallback implements Callback<CouponHistoryResponse> {
    /**
     * Only its view field is used, and it is read afresh on every branch, so a listener set after
     * the request was enqueued still receives the result.
     */
    public final CouponHistoryViewModel viewModel;

    public CouponHistoryCallback(CouponHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<CouponHistoryResponse> call, Response<CouponHistoryResponse> response) {
        // Whether the body or the error body is read depends only on
        // CommonUtils.isSuccessfulResponse. An accepted response must carry a body, since
        // checkNotNull below throws on null.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            CouponHistoryResponse couponHistoryResponse = (CouponHistoryResponse) body;
            Integer responseCode = couponHistoryResponse.getResponseCode();
            // Codes 1 and 2 pass over both inner tests to the onCouponHistory call after this
            // block, and 1004 reaches a second onCouponHistory call, so all three count as
            // success. A null code fails every test and ends in showError.
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode1 = couponHistoryResponse.getResponseCode();
                if (responseCode1 == null || responseCode1.intValue() != 2) {
                    Integer responseCode2 = couponHistoryResponse.getResponseCode();
                    if (responseCode2 == null || responseCode2.intValue() != 1004) {
                        // fall back to the status message when no response message is given
                        CharSequence responseMessage = couponHistoryResponse.getResponseMessage();
                        String message;
                        if (responseMessage != null && responseMessage.length() != 0) {
                            message = couponHistoryResponse.getResponseMessage();
                        } else {
                            message = couponHistoryResponse.getStatus_mess();
                        }
                        // Typed as ApiListener, which the view's CouponHistoryListener type must
                        // extend for this to compile. Only showError is needed on this branch.
                        ApiListener listener = this.viewModel.view;
                        if (listener == null) {
                            return;
                        }
                        // Both messages absent become the empty string, and a null code is
                        // reported as 0. For example, code 7 with an empty responseMessage and
                        // status_mess "Expired" gives showError("Expired", 7).
                        String shownMessage = message == null ? "" : message;
                        Integer responseCode3 = couponHistoryResponse.getResponseCode();
                        listener.showError(shownMessage, responseCode3 != null ? responseCode3.intValue() : 0);
                        return;
                    }
                    // Code 1004 gets the same delivery as codes 1 and 2. responseMessage must be
                    // non-null, or checkNotNull throws before the listener is called.
                    CouponHistoryListener listener = this.viewModel.view;
                    if (listener == null) {
                        return;
                    }
                    String responseMessage = couponHistoryResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onCouponHistory(responseMessage, couponHistoryResponse);
                    return;
                }
            }

            // Reached only for codes 1 and 2.
            CouponHistoryListener listener = this.viewModel.view;
            if (listener != null) {
                String responseMessage = couponHistoryResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                listener.onCouponHistory(responseMessage, couponHistoryResponse);
            }
        } else {
            // A new default Gson is built for each error response rather than reusing the lenient
            // one the view model gives Retrofit.
            Gson gson = new Gson();

            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // OkHttp response bodies can be read once, so this is the only read of the error
                // body. It must be present for checkNotNull to pass.
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // fromJson returns null for an empty body. Turning that into JsonParseException
                // sends it to the same handler as malformed JSON.
                if (errorResponse == null) {
                    throw new com.google.gson.JsonParseException("Empty error body");
                }
                // Only the first entry of a non-empty error list is shown. A null or empty list
                // falls back to the top-level responseMessage, and every branch reports 500
                // whatever the HTTP status was.
                if (errorResponse.getError() != null) {
                    if (errorResponse.getError().size() > 0) {
                        ApiListener listener = this.viewModel.view;
                        if (listener != null) {
                            String errorMessage = ((ErrorResponse) errorResponse.getError().get(0)).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            listener.showError(errorMessage, 500);
                        }
                    } else {
                        ApiListener listener = this.viewModel.view;
                        if (listener != null) {
                            // String.valueOf turns a missing message into the text "null".
                            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener = this.viewModel.view;
                    if (listener != null) {
                        listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // JsonSyntaxException extends JsonParseException, so it has to be caught first to
                // compile. All three handlers show the same no_active_connection string with 500.
                ApiListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonParseException e) {
                ApiListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            }
        }
    }

    /**
     * Retrofit calls this instead of onResponse when no HTTP response was obtained, such as a
     * connection failure or one of the 90-second timeouts. The throwable is not passed to the
     * view, and checkNotNullParameter throws on a null argument.
     */
    @Override
    public void onFailure(Call<CouponHistoryResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener listener = this.viewModel.view;
        if (listener != null) {
            listener.showNetworkError();
        }
    }
}
