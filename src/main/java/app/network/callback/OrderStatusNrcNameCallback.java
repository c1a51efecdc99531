/*
 * Turns the outcome of an NRC name lookup into calls on the presenter's view. A transport failure
 * becomes showNetworkError. A successful HTTP reply goes to onNrcName or showError depending on
 * its responseCode. An unsuccessful reply has its error body parsed as a BaseResponse so its
 * message can be shown, with a fixed no-connection text when reading or parsing fails. Every
 * branch skips a null view, so a reply that lands after the view is gone is dropped.
 */
package app.network.callback;

import app.ecommerce.callback.OrderDetailCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderStatusNrcNameCallback implements Callback<NrcNameResponse> {

    /**
     * The view is read from this presenter at reply time, not captured at construction, so a view
     * set or cleared in the meantime is honoured.
     */
    public final ApiViewModel presenter;

    public OrderStatusNrcNameCallback(ApiViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<NrcNameResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener v = presenter.view;
        if (v != null) {
            v.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<NrcNameResponse> call, Response<NrcNameResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            NrcNameResponse nrcNameResponse = response.body();
            // An empty success body throws here instead of reaching the code checks.
            Intrinsics.checkNotNull(nrcNameResponse);
            NrcNameResponse body = nrcNameResponse;
            Integer responseCode = body.getResponseCode();
            // Only a code of exactly 1 counts as success, so a null code, or for example 0 or 2,
            // goes to showError. The 500 passed along is fixed, whatever the HTTP status was.
            if (responseCode == null || responseCode != 1) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String responseMessage = body.getResponseMessage();
                    // A reply without a message throws here instead of showing an empty error.
                    Intrinsics.checkNotNull(responseMessage);
                    v.showError(responseMessage, 500);
                }
            } else {
                OrderDetailCallback v = presenter.view;
                if (v != null) {
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // On success the server's message is handed over together with the whole
                    // response body.
                    v.onNrcName(responseMessage, body);
                }
            }
        } else {
            Gson gson = new Gson();
            try {
                // Lets the IOException handler below compile.
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Gson returns null when the error body is empty, and the null check below turns
                // that into no call on the view.
                BaseResponse resp = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (resp != null) {
                    ApiListener v = presenter.view;
                    if (v != null) {
                        String responseMessage = resp.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        v.showError(responseMessage, 500);
                    }
                }
            } catch (IOException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            } catch (JsonParseException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            }
        }
    }
}
