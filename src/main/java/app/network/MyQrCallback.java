/*
 * Retrofit callback for the QR request that reports each outcome to the view model's listener,
 * which serves as ApiListener for errors and as MyQrListener for the result. Network failures call
 * showNetworkError. A successful HTTP response with body code 1 is passed to onMyQr, and any other
 * code is shown as an error carrying that code. Unsuccessful responses have their error body
 * parsed as BaseResponse: codes 401 and 1048 become a plain message, other codes a code-500 error,
 * and unparseable bodies the no_active_connection error.
 */
package app.network;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.MyQrResponse;

import java.io.IOException;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.MyQrListener;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyQrCallback implements Callback<MyQrResponse>
{
    /**
     * The listener is read from the view model on each callback, so an outcome that arrives while
     * it is null is dropped silently.
     */
    public final MyQrViewModel viewModel;

    public MyQrCallback(MyQrViewModel viewModel)
    {
        this.viewModel = viewModel;
    }
    @Override
    public void onFailure(Call<MyQrResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure uses the listener's own network-error display rather than passing a
        // message string.
        ApiListener apiListener = this.viewModel.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<MyQrResponse> call, Response<MyQrResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
           Intrinsics.checkNotNull(body);
            MyQrResponse myOrdersResponse = (MyQrResponse) body;
            Integer responseCode = myOrdersResponse.getResponseCode();
            // Any code other than 1, including null, is a failure. With a null code, the
            // checkNotNull on responseCode2 throws before showError runs. Example: code 3 with
            // message "M" gives showError("M", 3).
            if(responseCode == null || responseCode != 1) {
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String responseMessage = myOrdersResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = myOrdersResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, Integer.valueOf(responseCode2));
                }
            } else {
                MyQrListener myQrListener = this.viewModel.listener;
                if (myQrListener != null) {
                    String responseMessage = myOrdersResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    myQrListener.onMyQr(responseMessage, myOrdersResponse);
                }
            }

            return;
        }
        Gson gson = new Gson();
        try {
            // never taken; lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            ResponseBody responseBody = response.errorBody();
            Intrinsics.checkNotNull( responseBody);
            // An empty error body makes Gson return null, which is rethrown as JsonParseException
            // so it shares the fallback handler.
            BaseResponse baseResponse = gson.fromJson(responseBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
                throw new JsonParseException("Empty error body");
            }
            Integer responseCode3 = baseResponse.getResponseCode();
            // The nested tests let only codes 401 and 1048 reach showMessage at the end; a null
            // code counts as neither and is handled as an error.
            if (responseCode3 == null || responseCode3 != 401) {
                Integer responseCode4 = baseResponse.getResponseCode();
                if (responseCode4 == null || responseCode4 != 1048) {
                    // A non-null error list shows its first entry's message, or the response
                    // message when the list is empty. A null list skips ahead to the response
                    // message below.
                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener2 = this.viewModel.listener;
                            if (apiListener2 != null) {
                                String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                apiListener2.showError(errorMessage, 500);
                            }
                        } else {
                            ApiListener apiListener3 = this.viewModel.listener;
                            if (apiListener3 != null) {
                                // String.valueOf renders a missing message as "null", so this path
                                // never throws on it.
                                apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        return;
                    }
                    ApiListener apiListener4 = this.viewModel.listener;
                    if (apiListener4 != null) {
                        apiListener4.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                    return;
                }
            }
            // Only codes 401 and 1048 reach this point, and the message is required here, so a
            // missing one throws instead of being shown.
            ApiListener apiListener5 = this.viewModel.listener;
            if (apiListener5 != null) {
                String responseMessage2 = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage2);
                apiListener5.showMessage(responseMessage2);
            }

        } catch (IOException e) {
            ApiListener apiListener6 = this.viewModel.listener;
            if (apiListener6 != null) {
                String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener6.showError(string, 500);
            }
        } catch (JsonSyntaxException e) {
            ApiListener apiListener7 = this.viewModel.listener;
            if (apiListener7 != null) {
                String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener7.showError(string2, 500);
            }
        } catch (JsonParseException e) {
            ApiListener apiListener8 = this.viewModel.listener;
            if (apiListener8 != null) {
                String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener8.showError(string3, 500);
            }
        }
    }
}
