/*
 * Reports the outcome of an NrcNameResponse request to the RegisterListener held in
 * ContactViewModel.view. An accepted body with responseCode 1 goes to onNrcNameResolved, and any
 * other code, null included, goes to onValidationErrors. Other HTTP responses have their error
 * body parsed as BaseResponse. That gives validation errors when an error list is present, and
 * otherwise showError with the real HTTP status. Read or parse failures show the
 * no_active_connection string, and transport failures end in showNetworkError.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.RegisterListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NrcNameCallback implements Callback<NrcNameResponse> {
    /**
     * Only its view field is used, read at each report, so the listener current when the answer
     * arrives is the one notified. A null view drops the result.
     */
    public final ContactViewModel viewModel;

    public NrcNameCallback(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<NrcNameResponse> call, Response<NrcNameResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            NrcNameResponse nrcNameResponse = (NrcNameResponse) body;
            Integer responseCode = nrcNameResponse.getResponseCode();
            // Anything but code 1, null included, is treated as a validation failure. Both
            // responseMessage and the error list must be non-null, since checkNotNull throws
            // before the listener is called.
            if (responseCode == null || responseCode.intValue() != 1) {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String responseMessage = nrcNameResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    List<ErrorResponse> error = nrcNameResponse.getError();
                    Intrinsics.checkNotNull(error);
                    listener.onValidationErrors(responseMessage, error);
                }
            } else {
                // Code 1 also requires a non-null responseMessage before onNrcNameResolved is
                // called.
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String responseMessage = nrcNameResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onNrcNameResolved(responseMessage, nrcNameResponse);
                }
            }
        } else {
            // A new default Gson is built for each error response.
            Gson gson = new Gson();

            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body can be read once and is read only here. An empty body gives null,
                // which the next check turns into JsonParseException.
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (errorResponse == null) {
                    throw new com.google.gson.JsonParseException("Empty error body");
                }
                // Unlike the coupon callbacks, any non-null error list, even an empty one, goes to
                // onValidationErrors. In that case the top-level message must be present.
                if (errorResponse.getError() != null) {
                    RegisterListener listener = this.viewModel.view;
                    if (listener != null) {
                        String responseMessage = errorResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        listener.onValidationErrors(responseMessage, errorResponse.getError());
                    }
                } else {
                    RegisterListener listener = this.viewModel.view;
                    if (listener != null) {
                        String responseMessage = errorResponse.getResponseMessage();
                        // A missing message falls back to the no_active_connection string, and the
                        // real HTTP status is passed on. For example, a 404 with no message shows
                        // that string with 404.
                        if (responseMessage == null) {
                            responseMessage = ProOneApp.context().getString(R.string.no_active_connection);
                        }
                        listener.showError(responseMessage, response.code());
                    }
                }
            } catch (IOException e) {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // JsonSyntaxException subclasses JsonParseException, so it must be caught first.
                // Read and parse failures all report the no_active_connection string with 500, not
                // the HTTP status.
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonParseException e) {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained. The throwable is not passed on, and
     * checkNotNullParameter throws on a null argument.
     */
    @Override
    public void onFailure(Call<NrcNameResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        RegisterListener listener = this.viewModel.view;
        if (listener != null) {
            listener.showNetworkError();
        }
    }
}
