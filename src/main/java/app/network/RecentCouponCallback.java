/*
 * Retrofit callback for recent coupons that reports each outcome to the view model's listener,
 * which serves as both ApiListener and CouponListener. Body codes 1 and 2 both count as success
 * and go to onRecentCoupons. Other codes become an error whose text prefers responseMessage over
 * status_mess. Unsuccessful responses show the first error message, or the response message, with
 * code 500. An empty or malformed error body shows a short toast instead of using the listener.
 * Network failures call showNetworkError.
 */
package app.network;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.RecentCouponResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.CouponListener;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecentCouponCallback implements Callback<RecentCouponResponse>
{
    public final RecentCouponViewModel viewModel;

    public RecentCouponCallback(RecentCouponViewModel gbhViewModel3)
    {
        viewModel = gbhViewModel3;
    }

    @Override
    public void onFailure(Call<RecentCouponResponse> call, Throwable t)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.viewModel.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<RecentCouponResponse> call, Response<RecentCouponResponse> response)
    {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            RecentCouponResponse recentCouponResponse = (RecentCouponResponse) body;

            // The inner block runs only when the code is neither 1 nor 2, and a null code counts
            // as neither. Codes 1 and 2 skip it and reach onRecentCoupons.
            if (recentCouponResponse.getResponseCode() == null || recentCouponResponse.getResponseCode() != 1)
            {
                if (recentCouponResponse.getResponseCode() == null || recentCouponResponse.getResponseCode() != 2)
                {
                    String responseMessage;
                    // An empty message is treated like a missing one. Example: responseMessage ""
                    // and status_mess "S" with code 5 give showError("S", 5).
                    boolean isEmpty = true;
                    if (recentCouponResponse.getResponseMessage() != null && recentCouponResponse.getResponseMessage().length() != 0) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        responseMessage = recentCouponResponse.getResponseMessage();
                    } else {
                        responseMessage = recentCouponResponse.getStatus_mess();
                    }

                    ApiListener apiListener = this.viewModel.listener;
                    // Without a listener nothing is reported and the rest of the failure handling
                    // is skipped.
                    if (apiListener == null) {
                        return;
                    }

                    // Both fallbacks keep this path from throwing: a null text becomes an empty
                    // string and a null code becomes 0. For example, a null code with no messages
                    // gives showError("", 0).
                    String valueOf = responseMessage == null ? "" : responseMessage;
                    int code = 0;
                    Integer responseCode = recentCouponResponse.getResponseCode();
                    if (responseCode != null) {
                        code = responseCode.intValue();
                    }
                    apiListener.showError(valueOf, code);
                    return;
                }
            }

            CouponListener couponListener = viewModel.listener;
            if (couponListener != null)
            {
                String string = recentCouponResponse.getResponseMessage();
                // On success the message is required, so a null responseMessage throws here.
                Intrinsics.checkNotNull(string);
                couponListener.onRecentCoupons(string, recentCouponResponse);
            }


        } else {
            Gson gson = new Gson();
            try {
                ResponseBody responseBody = response.errorBody();
                Intrinsics.checkNotNull(responseBody);
                BaseResponse recentCouponResponse2 = (BaseResponse) gson.fromJson(responseBody.charStream(), BaseResponse.class);
                // Gson returns null for an empty error body. That case is reported with a toast,
                // not the listener, so it appears even when no listener is attached.
                if (recentCouponResponse2 == null) {
                    Toast.makeText(ProOneApp.getInstance(), "Server not found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every parsed error body becomes a code-500 error whatever its code. The first
                // error entry's message is used when the list has entries, otherwise the response
                // message, where String.valueOf turns null into "null".
                if (recentCouponResponse2.getError() != null) {
                    if (recentCouponResponse2.getError().size() > 0) {
                        ApiListener apiListener2 = this.viewModel.listener;
                        if (apiListener2 != null) {
                            String errorMessage = ((ErrorResponse) recentCouponResponse2.getError().get(0)).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            apiListener2.showError(errorMessage, 500);
                        }
                    } else {
                        ApiListener apiListener3 = this.viewModel.listener;
                        if (apiListener3 != null) {
                            apiListener3.showError(String.valueOf(recentCouponResponse2.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener4 = this.viewModel.listener;
                    if (apiListener4 != null) {
                        apiListener4.showError(String.valueOf(recentCouponResponse2.getResponseMessage()), 500);

                    }
                }
            } catch (JsonSyntaxException e) {
                Toast.makeText(ProOneApp.getInstance(), "Server not found!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
