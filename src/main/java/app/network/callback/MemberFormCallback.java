/*
 * Turns the outcome of the request member form call into at most one call on the owner's listener.
 * Retrofit reports a transport failure through onFailure and any HTTP response through onResponse.
 * onResponse either dispatches a successful body by its numeric response code or parses a failed
 * response's error body with Gson into a BaseResponse. The owner's listener field is assignable to
 * OrderDetailCallback, ApiListener, BaseCallback and SessionCallback, so a single object handles
 * every outcome, and a null listener drops the result. For error bodies, 1174 is treated like 1048
 * and only the first listed error is shown.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.RequestMemberFormResponse;

import java.io.IOException;
import java.util.Objects;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.OrderDetailCallback;
import app.ecommerce.callback.SessionCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the request member form operation. The result is forwarded
 * to the listener of the owning {@link OrderDetailPresenter} depending on
 * the response code.
 */
public final class MemberFormCallback implements Callback<RequestMemberFormResponse> {

    /*
     * Owner whose listener receives the result of the request.
     */
    public final ApiViewModel owner;

    /**
     * Holds the owner so each handler reads owner.listener when the response arrives, not when the
     * call started.
     */
    public MemberFormCallback(final ApiViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(final Call<RequestMemberFormResponse> call, final Throwable t) {
        // network failure occurred, notify back to listener
        ApiListener apiListener = owner.listener;
        // Any Throwable reported by Retrofit ends with the generic network error, and the
        // exception itself is not forwarded.
        if (apiListener != null) apiListener.showNetworkError();
    }

    @Override
    public void onResponse(final Call<RequestMemberFormResponse> call, final Response<RequestMemberFormResponse> response) {
        // proceed only if response represents success
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            // valid response, get the information
            final RequestMemberFormResponse body = response.body();
            // A successful response must have a body; without one, NullPointerException is thrown
            // and no listener is told.
            Objects.requireNonNull(body);
            // a missing code is handled like an unknown one
            final Integer code = body.getResponseCode();
            final int responseCode = code != null ? code : 0;// check operation status
            switch (responseCode) {
                case 1:
                    OrderDetailCallback orderDetailCallback = owner.listener;
                    // onMemberForm receives the message, which must be non-null, together with the
                    // full body.
                    if (orderDetailCallback != null)
                        orderDetailCallback.onMemberForm(Objects.requireNonNull(body.getResponseMessage()),body);
                    break;
                case -1:
                    ApiListener apiListener = owner.listener;
                    if (apiListener != null)
                        apiListener.showError(Objects.requireNonNull(body.getResponseMessage()),Objects.requireNonNull(body.getResponseCode()));
                    break;
                // 1048 is a notice, not an error, so showMessage gets only the text and no code.
                case 1048:
                    ApiListener aListener = owner.listener;
                    if (aListener != null)
                        aListener.showMessage(Objects.requireNonNull(body.getResponseMessage()));
                    break;
                case 1174:
                    BaseCallback baseCallback = owner.listener;
                    if (baseCallback != null)
                        baseCallback.onRequestFailed(Objects.requireNonNull(body.getResponseMessage()));
                    break;
                case 1287:
                    SessionCallback sessionCallback = owner.listener;
                    if (sessionCallback != null) {
                        String message = body.getResponseMessage();
                        // Only this case tolerates a missing message, giving onSessionInvalid an
                        // empty string instead of throwing.
                        sessionCallback.onSessionInvalid(message != null ? message : "");
                    }
                    break;
                // 1000 means the body lists individual errors, and their messages are joined one
                // per line. For example, errors X and Y give "X\nY\n". With no list or an empty
                // one, the top-level message is shown.
                case 1000:
                    try {
                    if (body.getError() != null) {
                        if (body.getError().size() > 0) {
                            ApiListener apiListener1 = owner.listener;
                            if (apiListener1 != null) {
                                String errorMessage = "";
                                for (ErrorResponse error : body.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                apiListener1.showError(errorMessage, Objects.requireNonNull(body.getResponseCode()));
                            }
                        } else {
                            ApiListener apiListener1 = owner.listener;
                            // String.valueOf makes a null message arrive as the text null rather
                            // than throwing.
                            if (apiListener1 != null)
                                apiListener1.showError(String.valueOf(body.getResponseMessage()), body.getResponseCode());

                        }
                    } else {
                        ApiListener apiListener1 = owner.listener;
                        if (apiListener1 != null)
                            apiListener1.showError(String.valueOf(body.getResponseMessage()), body.getResponseCode());
                    }
                    }catch (Exception e){}

                    break;
                // Every other code is shown as an error with the server's message and code.
                default:
                    ApiListener apiListener1 = owner.listener;
                    if (apiListener1 != null)
                        apiListener1.showError(Objects.requireNonNull(body.getResponseMessage()), Objects.requireNonNull(body.getResponseCode()));
                    break;
            }
        } else {
            // check status code for operation failure
            try {
                final ResponseBody responseBody = response.errorBody();
                // The error body is read into a string once; an IOException while reading is
                // reported below with the no_active_connection text and status 500.
                final String errorResponse = responseBody.string();
                final JsonElement errorJson = JsonParser.parseString(errorResponse);

                //now check status code
                Gson gsonData = new Gson();
                final BaseResponse errorBody = gsonData.fromJson(errorJson, BaseResponse.class);
                // A JSON null document deserializes to null, so this throw routes it to the
                // JsonParseException handler.
                if (errorBody == null) throw new JsonParseException("empty error body");
                final Integer code = errorBody.getResponseCode();
                final int errorCode = code != null ? code : 0;

                switch (errorCode) {
                    // both codes are shown as a plain message
                    case 1048:
                    case 1174:
                        final ApiListener apiListener = owner.listener;
                        if (apiListener != null) apiListener.showMessage(Objects.requireNonNull(errorBody.getResponseMessage()));
                        break;
                    // Here only the first error's message is shown, with null replaced by an empty
                    // string, so errors X and Y show just X; every branch passes status 500.
                    default:
                        if (errorBody.getError() != null) {
                            if (errorBody.getError().size() > 0) {
                                final ApiListener apiListener1 = owner.listener;
                                if (apiListener1 != null) {
                                    String errorMessage = errorBody.getError().get(0).getErrorMessage();
                                    apiListener1.showError(errorMessage != null ? errorMessage : "", 500);
                                }
                            } else {
                                final ApiListener apiListener1 = owner.listener;
                                if (apiListener1 != null) apiListener1.showError(String.valueOf(errorBody.getResponseMessage()), 500);
                            }
                        } else {
                            final ApiListener apiListener1 = owner.listener;
                            if (apiListener1 != null) apiListener1.showError(String.valueOf(errorBody.getResponseMessage()), 500);
                        }
                        break;
                }
            } catch (IOException io) {
                ApiListener apiListener = owner.listener;
                if (apiListener != null) {
                    apiListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException se) {
                // JsonSyntaxException is a subclass of JsonParseException, so it must be caught
                // first, and both report the no-connection text with status 500.
                ApiListener apiListener = owner.listener;
                if (apiListener != null) {
                    apiListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException e) {
                ApiListener apiListener = owner.listener;
                if (apiListener != null) {
                    apiListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }
}
