/*
 * Turns each Retrofit outcome of the checkout preload request into at most one call on the
 * presenter's listener. A failed transport goes to showNetworkError. A response accepted by
 * CommonUtils.isSuccessfulResponse is dispatched on its numeric response code to the checkout,
 * error, message, session or request-failed callback. Any other response has its raw error body
 * parsed into a BaseResponse and shown as a message or an error. The listener is read from the
 * presenter in every branch, and each report is skipped when it is null.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutPreloadResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryCheckoutCallback;
import app.ecommerce.callback.SessionCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckoutPreloadCallback implements Callback<CheckoutPreloadResponse> {
    /**
     * Read afresh in every branch, so whatever listener the presenter holds when the result
     * arrives is the one notified.
     */
    public final CheckoutInformationViewModel presenter;

    public CheckoutPreloadCallback(CheckoutInformationViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as on a network error or a
     * cancelled call; the throwable is not inspected, so all such failures look the same to the
     * user.
     */
    @Override
    public void onFailure(Call<CheckoutPreloadResponse> call, Throwable t) {
        ApiListener listener = this.presenter.listener;
        if (null != listener)
            listener.showNetworkError();
    }

    @Override
    public void onResponse(Call<CheckoutPreloadResponse> call,
                           Response<CheckoutPreloadResponse> response) {
        String msg;
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CheckoutPreloadResponse responseResult = response.body();
            // A null body throws here, before any code is dispatched.
            Intrinsics.checkNotNull(responseResult);
            Integer responseCode = responseResult.getResponseCode();
            // Every branch checks the boxed code for null first, so a missing code skips all named
            // cases and reaches the final branch, where checkNotNull on the code throws. Code 1
            // passes the message and the whole response to onCheckoutPreload.
            if ((null != responseCode) && (responseCode == 1)) {
                DeliveryCheckoutCallback listener = this.presenter.listener;
                if (null != listener) {
                    String responseMessage = responseResult.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onCheckoutPreload(responseMessage, responseResult);
                }
            } else if ((null != responseCode) && (responseCode == -1)) {
                ApiListener listener = this.presenter.listener;
                if (null != listener) {
                    String responseMessage = responseResult.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = responseResult.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    listener.showError(responseMessage, responseCode2);
                }


            } else if ((null != responseCode) && (responseCode == 1048)) {
                ApiListener listener = this.presenter.listener;
                if (null != listener) {
                    String responseMessage = responseResult.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.showMessage(responseMessage);
                }
            } else if ((null != responseCode) && (responseCode == 1000)) {
                try {
                    if (null != responseResult.getError()) {
                        if (responseResult.getError().size() > 0) {
                            ApiListener listener = this.presenter.listener;
                            if (null != listener) {

                                List<ErrorResponse> list = responseResult.getError();
                                msg = "";
                                int i = 0;

                                // Each error message is followed by a newline: entries "Name
                                // required" and "Bad zip" give "Name required\nBad zip\n", and a
                                // null entry message appears as the text null.
                                for (int size = list.size(); i < size; ++i) {
                                    msg = msg + list.get(i).getErrorMessage() + "\n";
                                }
                                Integer responseCode2 = responseResult.getResponseCode();
                                Intrinsics.checkNotNull(responseCode2);
                                listener.showError(msg, responseCode2);
                            }
                        } else {
                            // With an empty or missing error list the top-level message is shown
                            // with code 1000; String.valueOf turns a null message into the text
                            // null instead of throwing.
                            ApiListener listener = this.presenter.listener;
                            if (listener != null)
                                listener.showError(String.valueOf(responseResult.getResponseMessage()), 1000);
                        }
                    } else {
                        ApiListener listener = this.presenter.listener;
                        if (listener != null)
                            listener.showError(String.valueOf(responseResult.getResponseMessage()), 1000);
                    }
                } catch (Exception e) {
                }
            } else if ((null != responseCode) && (responseCode == 1287)) {
                SessionCallback listener = this.presenter.listener;
                if (listener != null) {
                    String responseMessage = responseResult.getResponseMessage();
                    // Only this branch tolerates a null message, replacing it with an empty string
                    // before onSessionInvalid.
                    if (null == responseMessage) {
                        msg = "";
                    } else {
                        msg = responseMessage;
                    }
                    listener.onSessionInvalid(msg);
                }
            } else if ((null != responseCode) && (responseCode == 1174)) {
                BaseCallback listener = this.presenter.listener;
                if (listener != null) {
                    String responseMessage = responseResult.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onRequestFailed(responseMessage);
                }
            } else {
                // UNKNOWN ERRORS
                ApiListener listener = this.presenter.listener;
                if (listener != null) {
                    // Any code not matched above is shown as an error carrying that code; a null
                    // message or code throws.
                    String responseMessage = responseResult.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = responseResult.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    listener.showError(responseMessage, responseCode2);
                }
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // string() reads the whole body and closes it, so it can be read only once; a read
                // failure throws IOException to the outer catch, which reports no active
                // connection.
                String json = errorBody.string();
                StringReader reader = new StringReader(json);
                JsonElement jsonElement;
                JsonReader jsonReader;
                try {
                    jsonReader = new JsonReader(reader);
                    // parseReader reads a single top-level value, and the peek below rejects
                    // anything after it, so a body like {"a":1}{"b":2} becomes a
                    // JsonSyntaxException.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(jsonElement);
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");
                } catch (MalformedJsonException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                } catch (NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }
                Gson gson = new Gson();
                // fromJson returns null for a JSON null, so an error body of just null reaches the
                // check below and ends as the no-connection error.
                BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                if (baseResponse == null)
                    throw new JsonSyntaxException("Error body is empty or null.");
                Integer responseCode2 = baseResponse.getResponseCode();
                // On this path only 1048 is shown as a plain message; any other or missing code
                // goes to error reporting.
                if ((null != responseCode2) && (responseCode2 == 1048)) {
                    ApiListener listener = this.presenter.listener;
                    if (listener != null) {
                        String responseMessage = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        listener.showMessage(responseMessage);
                    }
                } else {
                    // UNKNOWN ERRORS
                    if (null != baseResponse.getError()) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener listener = this.presenter.listener;
                            if (listener != null) {

                                List<ErrorResponse> list = baseResponse.getError();
                                msg = "";
                                int i = 0;
                                for (int size = list.size(); i < size; ++i) {
                                    msg = msg + list.get(i).getErrorMessage() + "\n";
                                }
                                Integer responseCode4 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode4);
                                listener.showError(msg, responseCode4);
                            }
                        } else {
                            // Without error entries the top-level message is shown with a fixed
                            // code 500 rather than the server's code.
                            ApiListener listener = this.presenter.listener;
                            if (listener != null)
                                listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);

                        }
                    } else {
                        ApiListener listener = this.presenter.listener;
                        if (listener != null)
                            listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException exception) {
                // Read failures and every JsonParseException end alike: the app's
                // no_active_connection string is shown with code 500.
                ApiListener listener = this.presenter.listener;
                if (listener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    listener.showError(string, 500);
                }
            } catch (JsonSyntaxException exception) {
                ApiListener listener = this.presenter.listener;
                if (listener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    listener.showError(string, 500);
                }
            } catch (JsonParseException exception) {
                // JsonSyntaxException is caught above, so this one receives the remaining parse
                // failures, such as the JsonIOException raised when peeking the reader fails.
                ApiListener listener = this.presenter.listener;
                if (listener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    listener.showError(string, 500);
                }
            }
        }
    }
}
