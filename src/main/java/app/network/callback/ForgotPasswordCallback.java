/*
 * Retrofit callback for a forgot-password request that turns each outcome into one call on the
 * listener held by the settings view model. A failure with no HTTP response becomes a
 * network-error notice. A 2xx response is routed by the body's responseCode: 1 reports the sent
 * notice, 1048 shows a plain message, 1174 reports a failed request, 1000 joins the error list
 * into one message, and other codes are shown as errors. A non-2xx response has its error body
 * parsed as a BaseResponse and routed by whether its code is 1048. Read or parse failures there
 * show a no-connection error.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import app.ecommerce.callback.BaseCallback;
import app.net.listener.ApiListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordCallback implements Callback<CustomerForgotPasswordResponse> {

    /**
     * Its view field is read again on each callback, so whichever listener is set when the reply
     * arrives gets notified, and none if it has been cleared.
     */
    public final EcommerceSettingsViewModel view;

    public ForgotPasswordCallback(final EcommerceSettingsViewModel view) {
        this.view = view;
    }

    @Override public void onFailure(final Call<CustomerForgotPasswordResponse> call,
                                    final Throwable t) {
        // Retrofit calls this when no HTTP response was obtained, such as on a connection error or
        // a cancelled call; every such cause gets the same notice.
        final ApiListener listener = view.view;
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    @Override public void onResponse(final Call<CustomerForgotPasswordResponse> call,
                                     final Response<CustomerForgotPasswordResponse> response) {
        // isSuccessful only means an HTTP status from 200 to 299; the JSON body can still report a
        // failure through its responseCode.
        if (response.isSuccessful()) {
            final CustomerForgotPasswordResponse customerForgotPasswordResponse = response.body();
            // A 2xx response with no body throws NullPointerException here, before any listener is
            // told.
            Objects.requireNonNull(customerForgotPasswordResponse);
            final Integer responseCode = customerForgotPasswordResponse.getResponseCode();
            // responseCode is a boxed Integer, so each test checks for null before comparing by
            // value.
            if (responseCode != null && responseCode == 1) {
                final app.ecommerce.callback.ForgotPasswordCallback forgotPasswordListener = view.view;
                if (forgotPasswordListener != null) {
                    final String responseMessage3 = customerForgotPasswordResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage3);
                    // The listener gets the message and the whole response object, not just the
                    // text.
                    forgotPasswordListener.onForgotPasswordSent(responseMessage3, customerForgotPasswordResponse);
                }
            }
            else if (responseCode != null && responseCode == -1) {
                final ApiListener apiListener = view.view;
                if (apiListener != null) {
                    final String responseMessage = customerForgotPasswordResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    final Integer responseCode1 = customerForgotPasswordResponse.getResponseCode();
                    Objects.requireNonNull(responseCode1);
                    apiListener.showError(responseMessage, responseCode1);
                }
            }
            else if (responseCode != null && responseCode == 1048) {
                final ApiListener apiListener = view.view;
                if (apiListener != null) {
                    final String responseMessage2 = customerForgotPasswordResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage2);
                    apiListener.showMessage(responseMessage2);
                }
            }
            else if (responseCode != null && responseCode == 1174) {
                // Code 1174 reports only the message through the request-failed callback, with no
                // code.
                final BaseCallback baseCallback = view.view;
                if (baseCallback != null) {
                    final String responseMessage = customerForgotPasswordResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            }
            else if (responseCode != null && responseCode == 1000) {
                try {
                    // Code 1000 carries a list of field errors; when the list is missing or empty,
                    // the top-level message is shown instead.
                    if (customerForgotPasswordResponse.getError() != null) {
                        if (customerForgotPasswordResponse.getError().size() > 0) {
                            final ApiListener apiListener2 = view.view;
                            if (apiListener2 != null) {
                                // Each entry's message gets a trailing newline, so entries "Email
                                // required" and "Invalid" give "Email required\nInvalid\n".
                                String errorMessage = "";
                                for (final ErrorResponse errorResponse : customerForgotPasswordResponse.getError()) {
                                    errorMessage = errorMessage + errorResponse.getErrorMessage() + "\n";
                                }
                                final Integer responseCode2 = customerForgotPasswordResponse.getResponseCode();
                                Objects.requireNonNull(responseCode2);
                                apiListener2.showError(errorMessage, responseCode2);
                            }
                        }
                        else {
                            final ApiListener apiListener3 = view.view;
                            if (apiListener3 != null) {
                                // String.valueOf turns a null message into the text "null" instead
                                // of throwing, and the code passed is the literal 1000.
                                apiListener3.showError(String.valueOf(customerForgotPasswordResponse.getResponseMessage()), 1000);
                            }
                        }
                    }
                    else {
                        final ApiListener apiListener3 = view.view;
                        if (apiListener3 != null) {
                            apiListener3.showError(String.valueOf(customerForgotPasswordResponse.getResponseMessage()), 1000);
                        }
                    }
                }
                catch (Exception e) {
                }
            }
            else {
                // Codes matched by no branch above reach here and are passed through unchanged to
                // showError.
                final ApiListener apiListener = view.view;
                if (apiListener != null) {
                    final String responseMessage = customerForgotPasswordResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    final Integer responseCode1 = customerForgotPasswordResponse.getResponseCode();
                    Objects.requireNonNull(responseCode1);
                    apiListener.showError(responseMessage, responseCode1);
                }
            }
            // Returning here keeps the error-body parsing below from running for 2xx responses.
            return;
        }
        // Unsuccessful responses carry a BaseResponse in the error body.
        try {
            // string() reads the raw non-2xx payload and consumes it, so it is read only once.
            final ResponseBody errorBody = response.errorBody();
            Objects.requireNonNull(errorBody);
            final BaseResponse baseResponse = new Gson().fromJson(
                JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
            // Gson returns null when the parsed element is JSON null, so that case is turned into
            // a parse exception and handled by the catch below.
            if (baseResponse == null) {
                throw new JsonParseException("Empty error body");
            }
            final Integer responseCode3 = baseResponse.getResponseCode();
            // Only code 1048 is shown as a plain message; every other code, or a missing one, is
            // shown as an error.
            if (responseCode3 == null || responseCode3 != 1048) {
                if (baseResponse.getError() != null && baseResponse.getError().size() > 0) {
                    final ApiListener apiListener4 = view.view;
                    if (apiListener4 != null) {
                        String string = "";
                        for (final ErrorResponse errorResponse2 : baseResponse.getError()) {
                            string = string + errorResponse2.getErrorMessage() + "\n";
                        }
                        final Integer responseCode4 = baseResponse.getResponseCode();
                        Objects.requireNonNull(responseCode4);
                        // The joined messages are shown with the body's own code, for example "Bad
                        // token\n" with code 401.
                        apiListener4.showError(string, responseCode4);
                    }
                } else {
                    final ApiListener apiListener5 = view.view;
                    if (apiListener5 != null) {
                        // When there is no error list, the message is shown with a fixed code of
                        // 500, whatever code the body held.
                        apiListener5.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } else {
                final ApiListener apiListener6 = view.view;
                if (apiListener6 != null) {
                    final String responseMessage4 = baseResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage4);
                    apiListener6.showMessage(responseMessage4);
                }
            }
        }
        catch (IOException ex) {
            // Reading the error body failed; the user sees the no-connection text with code 500.
            final ApiListener apiListener7 = view.view;
            if (apiListener7 != null) {
                final String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener7.showError(string2, 500);
            }
        }
        catch (JsonSyntaxException ex2) {
            // JsonSyntaxException extends JsonParseException, so it has to be caught first; both
            // lead to the same message.
            final ApiListener apiListener8 = view.view;
            if (apiListener8 != null) {
                final String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener8.showError(string3, 500);
            }
        }
        catch (JsonParseException ex3) {
            // This also handles the empty-body exception thrown above.
            final ApiListener apiListener9 = view.view;
            if (apiListener9 != null) {
                final String string4 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener9.showError(string4, 500);
            }
        }
    }
}
