/*
 * Passes the outcome of an upcoming coupon request to the listener of a RecentCouponViewModel,
 * which is the only shared state. The listener is re-read on each callback, so a null listener
 * discards the result. onResponse chooses between the parsed body and the error body. A parsed
 * body with code 1 or 2 goes to onUpcomingCoupons, and any other code becomes showError with the
 * best available text. Error bodies are decoded as BaseResponse and always reported with code 500.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CouponListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.UpcomingCouponResponse;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpcomingCouponCallback implements Callback<UpcomingCouponResponse> {
    /**
     * listener is read both as ApiListener and as CouponListener, so its type must fit both.
     */
    public final RecentCouponViewModel viewModel;

    public UpcomingCouponCallback(RecentCouponViewModel gbhViewModel3) {
        this.viewModel = gbhViewModel3;
    }

    @Override
    public void onFailure(Call<UpcomingCouponResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // The throwable is ignored; every transport failure is shown the same way.
        ApiListener apiListener = this.viewModel.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<UpcomingCouponResponse> call, Response<UpcomingCouponResponse> response) {
        boolean isSuccessfulResponse = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        // i is the code used when responseCode is null, and i2 flags that responseMessage is
        // missing or empty.
        int i = 0;
        int i2 = 1;
        if (isSuccessfulResponse) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            UpcomingCouponResponse upcomingCouponResponse = (UpcomingCouponResponse) body;
            Integer responseCode = upcomingCouponResponse.getResponseCode();
            // Codes 1 and 2 both count as success and reach onUpcomingCoupons; null or any other
            // code is treated as an error.
            if ((responseCode == null || responseCode.intValue() != 1) && ((responseCode = upcomingCouponResponse.getResponseCode()) == null || responseCode.intValue() != 2)) {
                CharSequence responseMessage = upcomingCouponResponse.getResponseMessage();
                if (!(responseMessage == null || responseMessage.length() == 0)) {
                    i2 = 0;
                }
                // A non-empty responseMessage wins over status_mess; for example code 3 with an
                // empty message and status_mess "none" gives showError("none", 3), and with
                // everything null it gives ("", 0).
                String response2 = i2 == 0 ? upcomingCouponResponse.getResponseMessage() : upcomingCouponResponse.getStatus_mess();
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String str = response2 == null ? "" : response2;
                    Integer responseCode2 = upcomingCouponResponse.getResponseCode();
                    if (responseCode2 != null) {
                        i = responseCode2.intValue();
                    }
                    apiListener.showError(str, i);
                    return;
                }
                return;
            }
            CouponListener upcomingCouponListener = this.viewModel.listener;
            if (upcomingCouponListener != null) {
                String responseMessage3 = upcomingCouponResponse.getResponseMessage();
                // A successful body must carry a message, or this throws before the listener runs.
                Intrinsics.checkNotNull(responseMessage3);
                upcomingCouponListener.onUpcomingCoupons(responseMessage3, upcomingCouponResponse);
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
                // Gson yields null for an empty body; throwing here routes that case to the
                // connection-message handler below.
                if (fromJson == null) {
                    throw new JsonSyntaxException("Empty error body");
                }
                // Without an error list, or with an empty one, the top-level message is shown and
                // a null one appears as the text "null"; otherwise only the first entry's message
                // is shown, and it must be non-null.
                if (fromJson.getError() == null) {
                    ApiListener apiListener2 = this.viewModel.listener;
                    if (apiListener2 != null) {
                        apiListener2.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                    }
                } else if (fromJson.getError().size() > 0) {
                    ApiListener apiListener3 = this.viewModel.listener;
                    if (apiListener3 != null) {
                        String errorMessage = ((ErrorResponse) fromJson.getError().get(0)).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);
                        apiListener3.showError(errorMessage, 500);
                    }
                } else {
                    ApiListener apiListener4 = this.viewModel.listener;
                    if (apiListener4 != null) {
                        apiListener4.showError(String.valueOf(fromJson.getResponseMessage()), 500);
                    }
                }
            } catch (java.io.IOException unused) {
                ApiListener apiListener5 = this.viewModel.listener;
                if (apiListener5 != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener5.showError(string, 500);
                }
            } catch (JsonSyntaxException unused2) {
                ApiListener apiListener6 = this.viewModel.listener;
                if (apiListener6 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener6.showError(string2, 500);
                }
            } catch (JsonIOException unused3) {
                ApiListener apiListener7 = this.viewModel.listener;
                if (apiListener7 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener7.showError(string3, 500);
                }
            }
        }
    }
}
