/*
 * Turns the outcome of a coupon fetch call into calls on the view held by the given
 * AppApiViewModel, re-reading viewModel.view on every callback so that a null view silently drops
 * the result. Retrofit invokes onFailure when no response arrives and onResponse otherwise.
 * onResponse splits on CommonUtils.isSuccessfulResponse: it routes a parsed body by its
 * responseCode, and otherwise decodes the error body as a BaseResponse. Every transport or parse
 * failure ends in the same no_active_connection text with code 500, and all error-body outcomes
 * also report 500 whatever the HTTP status was.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CouponActionListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CouponGetResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponGetCallback implements Callback<CouponGetResponse> {
    /**
     * Only the view field of this model is used; it is read as both ApiListener and
     * CouponActionListener, so its declared type must be assignable to both.
     */
    public final AppApiViewModel viewModel;

    public CouponGetCallback(AppApiViewModel appApiViewModel) {
        this.viewModel = appApiViewModel;
    }

    @Override
    public void onFailure(Call<CouponGetResponse> call, Throwable th) {
        // These guards throw if Retrofit passes null; the throwable itself is otherwise ignored,
        // so every failure cause yields the same message.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ApiListener apiListener = this.viewModel.view;
        if (apiListener != null) {
            String string = ProOneApp.context().getString(R.string.no_active_connection);
            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
            apiListener.showError(string, 500);
        }
    }

    @Override
    public void onResponse(Call<CouponGetResponse> call, Response<CouponGetResponse> response) {
        // The result decides between reading body() and errorBody(); i is the code used when
        // responseCode is null, and i2 is a flag that is cleared below once a non-empty
        // responseMessage is found.
        boolean isSuccessfulResponse = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        int i = 0;
        int i2 = 1;
        if (isSuccessfulResponse) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            CouponGetResponse couponGetResponse = (CouponGetResponse) body;
            Integer responseCode = couponGetResponse.getResponseCode();
            String str;
            // Code 1 falls through to onCouponGet at the end, code 1060 goes to
            // onAppUpdateRequired, and any other code, including null, is reported as a status
            // change.
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode2 = couponGetResponse.getResponseCode();
                if (responseCode2 == null || responseCode2.intValue() != 1060) {
                    CharSequence responseMessage = couponGetResponse.getResponseMessage();
                    // Prefers responseMessage and falls back to status_mess only when it is null
                    // or empty.
                    if (!(responseMessage == null || responseMessage.length() == 0)) {
                        i2 = 0;
                    }
                    if (i2 == 0) {
                        str = couponGetResponse.getResponseMessage();
                    } else {
                        str = couponGetResponse.getStatus_mess();
                    }
                    CouponActionListener couponActionListener = this.viewModel.view;
                    if (couponActionListener != null) {
                        // Example: code 7 with an empty responseMessage and status_mess "expired"
                        // gives onCouponStatusChanged("expired", 7); with both texts and the code
                        // null it gives ("", 0).
                        if (str == null) {
                            str = "";
                        }
                        Integer responseCode3 = couponGetResponse.getResponseCode();
                        if (responseCode3 != null) {
                            i = responseCode3.intValue();
                        }
                        couponActionListener.onCouponStatusChanged(str, i);
                        return;
                    }
                    return;
                }
                CouponActionListener couponActionListener2 = this.viewModel.view;
                if (couponActionListener2 != null) {
                    String responseMessage3 = couponGetResponse.getResponseMessage();
                    // Both the message and the update link must be present; a missing one throws
                    // here instead of reaching the view.
                    Intrinsics.checkNotNull(responseMessage3);
                    String appVersionLink = couponGetResponse.getAppVersionLink();
                    Intrinsics.checkNotNull(appVersionLink);
                    couponActionListener2.onAppUpdateRequired(responseMessage3, appVersionLink);
                    return;
                }
                return;
            }
            CouponActionListener couponActionListener3 = this.viewModel.view;
            if (couponActionListener3 != null) {
                String responseMessage5 = couponGetResponse.getResponseMessage();
                // The whole response object is passed along with its message, so the listener
                // reads the coupon data from it.
                Intrinsics.checkNotNull(responseMessage5);
                couponActionListener3.onCouponGet(responseMessage5, couponGetResponse);
            }
        } else {
            Gson gson = new Gson();
            try {
                // keeps the IOException handler below legal
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                // A null errorBody throws here and is not caught by the handlers below.
                Intrinsics.checkNotNull(errorBody);
                BaseResponse fromJson = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // Gson returns null for an empty body; that case is shown with the same connection
                // message as the parse failures below.
                if (fromJson == null) {
                    ApiListener apiListener0 = this.viewModel.view;
                    if (apiListener0 != null) {
                        String string0 = ProOneApp.context().getString(R.string.no_active_connection);
                        apiListener0.showError(string0, 500);
                    }
                } else if (fromJson.getError() == null) {
                    ApiListener apiListener = this.viewModel.view;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                    }
                } else if (fromJson.getError().size() > 0) {
                    ApiListener apiListener2 = this.viewModel.view;
                    if (apiListener2 != null) {
                        String errorMessage = ((ErrorResponse) fromJson.getError().get(0)).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener2.showError(errorMessage, 500);
                    }
                } else {
                    ApiListener apiListener3 = this.viewModel.view;
                    if (apiListener3 != null) {
                        apiListener3.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                    }
                }
            } catch (java.io.IOException unused) {
                ApiListener apiListener4 = this.viewModel.view;
                if (apiListener4 != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener4.showError(string, 500);
                }
            } catch (JsonSyntaxException unused2) {
                ApiListener apiListener5 = this.viewModel.view;
                if (apiListener5 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener5.showError(string2, 500);
                }
            } catch (JsonIOException unused3) {
                ApiListener apiListener6 = this.viewModel.view;
                if (apiListener6 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener6.showError(string3, 500);
                }
            }
        }
    }
}
