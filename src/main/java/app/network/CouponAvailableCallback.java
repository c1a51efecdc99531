/*
 * Turns the reply to an available-coupon request into at most one call on the view model's current
 * listener. That call is onCouponAvailable for accepted response codes, showError for rejected
 * codes or HTTP error bodies, and showNetworkError when the call itself fails. Successful HTTP
 * replies are judged by the responseCode inside the typed body. Unsuccessful ones are judged by
 * parsing the raw error body into a BaseResponse with a fresh Gson. Every branch reads view at the
 * moment the reply arrives and returns silently when it is null.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CouponActionListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CouponAvailableResponse;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponAvailableCallback implements Callback<CouponAvailableResponse> {
    /**
     * Kept only so the current listener can be read from it when a reply lands.
     */
    public final AppApiViewModel viewModel;

    public CouponAvailableCallback(AppApiViewModel appApiViewModel) {
        this.viewModel = appApiViewModel;
    }

    /**
     * Retrofit calls this for transport failures such as timeouts or a lost connection, so no
     * reply body exists to inspect.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<CouponAvailableResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        AppApiViewModel appApiViewModel = this.viewModel;
        ApiListener apiListener = appApiViewModel.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<CouponAvailableResponse> call, Response<CouponAvailableResponse> response) {
        String responseMessage;
        ApiListener apiListener;
        // The helper decides which half runs: when it is true the typed body is used, otherwise
        // only errorBody is read.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CouponAvailableResponse body2 = response.body();
            // A successful reply with no body fails here instead of reaching the listener.
            Intrinsics.checkNotNull(body2);
            CouponAvailableResponse couponAvailableResponse = body2;
            Integer responseCode = couponAvailableResponse.getResponseCode();
            // codes 1, 2 and 1004 hand the response to the listener, anything else is an error
            if ((responseCode == null || responseCode.intValue() != 1) && ((responseCode = couponAvailableResponse.getResponseCode()) == null || responseCode.intValue() != 2)) {
                Integer responseCode2 = couponAvailableResponse.getResponseCode();
                if (responseCode2 == null || responseCode2.intValue() != 1004) {
                    CharSequence responseMessage2 = couponAvailableResponse.getResponseMessage();
                    // An empty message falls back to getStatus_mess; for example, code 5 with
                    // responseMessage "" and status_mess "Expired" shows "Expired" with code 5.
                    boolean isMessageEmpty = responseMessage2 == null || responseMessage2.length() == 0;
                    if (!isMessageEmpty) {
                        responseMessage = couponAvailableResponse.getResponseMessage();
                    } else {
                        responseMessage = couponAvailableResponse.getStatus_mess();
                    }
                    ApiListener apiListener2 = this.viewModel.view;
                    if (apiListener2 != null) {
                        // If both text fields are null the listener gets an empty string, and a
                        // null code is reported as 0.
                        String message = responseMessage == null ? "" : responseMessage;
                        Integer responseCode3 = couponAvailableResponse.getResponseCode();
                        apiListener2.showError(message, responseCode3 != null ? responseCode3.intValue() : 0);
                        return;
                    }
                    return;
                }
                CouponActionListener couponActionListener = this.viewModel.view;
                if (couponActionListener != null) {
                    String responseMessage3 = couponAvailableResponse.getResponseMessage();
                    // An accepted code must come with a non-null responseMessage; a null one
                    // throws here rather than reaching onCouponAvailable.
                    Intrinsics.checkNotNull(responseMessage3);
                    couponActionListener.onCouponAvailable(responseMessage3, couponAvailableResponse);
                    return;
                }
                return;
            }
            CouponActionListener couponActionListener2 = this.viewModel.view;
            if (couponActionListener2 != null) {
                String responseMessage4 = couponAvailableResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage4);
                couponActionListener2.onCouponAvailable(responseMessage4, couponAvailableResponse);
                return;
            }
            return;
        }
        try {
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // The error body is parsed with a default Gson, not the lenient one configured in the
            // view model's converter.
            BaseResponse baseResponse = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
            // A null parse result is turned into JsonSyntaxException so that it takes the same
            // fallback path as malformed JSON.
            if (baseResponse == null) throw new JsonSyntaxException("empty error body");
            if (baseResponse.getError() != null) {
                // Only the first error entry is shown, and 500 is always passed as the code
                // whatever the real HTTP status was.
                if (baseResponse.getError().size() > 0) {
                    ApiListener apiListener3 = this.viewModel.view;
                    if (apiListener3 != null) {
                        String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener3.showError(errorMessage, 500);
                        return;
                    }
                    return;
                }
                // A missing error list and an empty one both fall through to reporting
                // responseMessage at the end.
                apiListener = this.viewModel.view;
                if (apiListener == null) {
                    return;
                }
            } else {
                apiListener = this.viewModel.view;
                if (apiListener == null) {
                    return;
                }
            }
            // String.valueOf turns a null responseMessage into the text "null".
            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
        } catch (JsonSyntaxException unused) {
            ApiListener apiListener4 = this.viewModel.view;
            if (apiListener4 != null) {
                String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener4.showError(string, 500);
            }
        }
    }
}
