/*
 * Handles the reply to a generate-coupon request by turning it into at most one call on the view
 * model's repository listener. A reply that passes isSuccessfulResponse is routed by its response
 * code to onCouponGenerated, onAppUpdateRequired or showError. Any other reply has its error body
 * parsed with Gson and is mapped to showMessage or showError. A transport failure goes to
 * showNetworkError. The repository field is read when each branch runs, so a listener cleared
 * before the reply arrives means the result is dropped without any call.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.GenerateCouponListener;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.GenerateCouponResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no state between callbacks apart from the view model, so one instance can serve any number
 * of calls.
 */
public final class CouponCallback implements Callback<GenerateCouponResponse> {
    /**
     * Only its repository field is used, and it is stored in both ApiListener and
     * GenerateCouponListener variables below, so that one object receives both kinds of call.
     */
    public final GenerateCouponViewModel viewModel;

    public CouponCallback(GenerateCouponViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<GenerateCouponResponse> call, Throwable t) {
        // Every Throwable, of whatever kind, becomes the same showNetworkError call, and the cause
        // is not passed on.
        ApiListener apiListener = this.viewModel.repository;
        if (apiListener == null) {
            return;
        }
        apiListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<GenerateCouponResponse> call, Response<GenerateCouponResponse> response) {
        ApiListener apiListener;
        // When this check passes, the body is treated as present, and checkNotNull throws if it is
        // not. When the check fails, control drops to the error-body parsing below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            GenerateCouponResponse body = response.body();
            Intrinsics.checkNotNull(body);
            GenerateCouponResponse generateCouponResponse = body;
            Integer responseCode = generateCouponResponse.getResponseCode();
            // Code 1 yields onCouponGenerated, and 1060 yields onAppUpdateRequired. Anything else,
            // null included, yields showError with the server code, where a null code makes
            // checkNotNull throw.
            if (!(responseCode != null && responseCode.intValue() == 1)) {
                Integer responseCode2 = generateCouponResponse.getResponseCode();
                if (responseCode2 != null && responseCode2.intValue() == 1060) {
                    GenerateCouponListener generateCouponListener = this.viewModel.repository;
                    if (generateCouponListener == null) {
                        return;
                    }
                    String responseMessage = generateCouponResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    String appVersionLink = generateCouponResponse.getAppVersionLink();
                    Intrinsics.checkNotNull(appVersionLink);
                    // Both the message and the link must be non-null, so a 1060 reply missing
                    // either one throws from checkNotNull before the listener is called.
                    generateCouponListener.onAppUpdateRequired(responseMessage, appVersionLink);
                    return;
                }
                apiListener = this.viewModel.repository;
                if (apiListener == null) {
                    return;
                }
                String responseMessage2 = generateCouponResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage2);
                Integer responseCode3 = generateCouponResponse.getResponseCode();
                Intrinsics.checkNotNull(responseCode3);
                apiListener.showError(responseMessage2, responseCode3);
                return;
            }
            GenerateCouponListener generateCouponListener2 = this.viewModel.repository;
            if (generateCouponListener2 == null) {
                return;
            }
            String responseMessage3 = generateCouponResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage3);
            // The whole response object is passed on with its message, so the listener reads the
            // coupon data from it directly.
            generateCouponListener2.onCouponGenerated(responseMessage3, generateCouponResponse);
            return;
        }
        // Parse the error body to pick the message shown to the user
        try {
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // A fresh default Gson is used here, which is strict rather than lenient, so malformed
            // JSON raises JsonSyntaxException. An empty body makes fromJson return null, and the
            // next lines rethrow that as JsonParseException so both cases reach the catches below.
            BaseResponse baseResponse = new Gson().fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
                throw new com.google.gson.JsonParseException("Empty error body");
            }
            Integer responseCode4 = baseResponse.getResponseCode();
            // Unlike SetNewPasswordCallback, codes 401 and 1048 end in showMessage rather than
            // showError here, and they require a non-null message.
            if (!(responseCode4 != null && responseCode4.intValue() == 401)) {
                Integer responseCode5 = baseResponse.getResponseCode();
                if (!(responseCode5 != null && responseCode5.intValue() == 1048)) {
                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            apiListener = viewModel.repository;
                            if (apiListener == null) {
                                return;
                            }
                            // Only the first entry of the error list is shown, so a list of two
                            // errors shows the first one's text. The 500 is a fixed code, not the
                            // HTTP status of the reply.
                            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            apiListener.showError(errorMessage, 500);
                            return;
                        }
                        apiListener = viewModel.repository;
                        if (apiListener == null) {
                            return;
                        }
                        // With an empty error list the top-level message is shown instead, and
                        // String.valueOf turns a missing message into the text "null" rather than
                        // throwing.
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    apiListener = viewModel.repository;
                    if (apiListener == null) {
                        return;
                    }
                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    return;
                }
            }
            apiListener = viewModel.repository;
            if (apiListener == null) {
                return;
            }
            String responseMessage6 = baseResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage6);
            apiListener.showMessage(responseMessage6);
        } catch (com.google.gson.JsonSyntaxException e2) {
            ApiListener apiListener3 = viewModel.repository;
            if (apiListener3 == null) {
                return;
            }
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            apiListener3.showError(string, 500);
        } catch (com.google.gson.JsonParseException e4) {
            ApiListener apiListener4 = viewModel.repository;
            if (apiListener4 == null) {
                return;
            }
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            apiListener4.showError(string, 500);
        }
    }
}
