/*
 * Turns the result of a product detail request into at most one call on the ValidationViewModel's
 * repository listener. onFailure handles calls that got no HTTP response. onResponse first splits
 * on HTTP success, then on the responseCode inside the body: 1 delivers the product, 1048 a
 * message, 1174 a request failure, 1000 joined field errors, and anything else an error. A non-2xx
 * response has its error body parsed as a BaseResponse, and read or JSON failures become the
 * no-connection text with code 500. The listener is read again from view.repository on every
 * branch and never cached.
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
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.ProductDetailCallback;
import app.net.listener.ApiListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes product detail responses to view.repository. That field is assigned to
 * ProductDetailListener, ApiListener and BaseCallback variables, so its type must fit all three.
 * Nothing is called while it is null.
 */
public final class ProductDetailResponseCallback implements Callback<ProductDetailResponse> {

    /**
     * The callback keeps only this view model, so whatever listener sits in repository when the
     * response arrives is the one notified.
     */
    public final ValidationViewModel view;

    /**
     * view is not checked here; a null view would throw only once a callback method reads
     * view.repository.
     */
    public ProductDetailResponseCallback(final ValidationViewModel view) {
        this.view = view;
    }

    /**
     * A call that got no HTTP response always ends in showNetworkError. The Throwable is not
     * inspected.
     */
    @Override public void onFailure(final Call<ProductDetailResponse> call, final Throwable t) {
        final ApiListener listener = view.repository;
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    /**
     * Every path ends in at most one listener call. The 2xx half returns before the error-body
     * half can run.
     */
    @Override public void onResponse(final Call<ProductDetailResponse> call,
                                     final Response<ProductDetailResponse> response) {
        if (response.isSuccessful()) {
            final ProductDetailResponse productDetailResponse = response.body();
            // A 2xx response with no body throws NullPointerException before any listener runs.
            Objects.requireNonNull(productDetailResponse);
            // The code is read once for branching. The -1, 1000 and fallback branches read it
            // again from the body for showError.
            final Integer responseCode = productDetailResponse.getResponseCode();
            // Code 1 alone delivers the product detail. A null code skips every branch and ends in
            // the final else.
            if (responseCode != null && responseCode == 1) {
                // onProductDetail gets both the message and the whole response object, so the
                // listener can pull the product from it.
                final ProductDetailCallback productDetailListener = view.repository;
                if (productDetailListener != null) {
                    final String responseMessage3 = productDetailResponse.getResponseMessage();
                    // A null message for code 1 throws NullPointerException out of onResponse
                    // instead of reaching the listener.
                    Objects.requireNonNull(responseMessage3);
                    productDetailListener.onProductDetail(responseMessage3, productDetailResponse);
                }
            }
            else if (responseCode != null && responseCode == -1) {
                final ApiListener apiListener = view.repository;
                if (apiListener != null) {
                    final String responseMessage = productDetailResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    final Integer responseCode1 = productDetailResponse.getResponseCode();
                    Objects.requireNonNull(responseCode1);
                    apiListener.showError(responseMessage, responseCode1);
                }
            }
            else if (responseCode != null && responseCode == 1048) {
                final ApiListener apiListener = view.repository;
                if (apiListener != null) {
                    final String responseMessage2 = productDetailResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage2);
                    apiListener.showMessage(responseMessage2);
                }
            }
            else if (responseCode != null && responseCode == 1174) {
                final BaseCallback baseCallback = view.repository;
                if (baseCallback != null) {
                    final String responseMessage = productDetailResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            }
            else if (responseCode != null && responseCode == 1000) {
                // Any exception in this branch, including one thrown by the listener itself, is
                // swallowed and nothing else is reported.
                try {
                    if (productDetailResponse.getError() != null) {
                        if (productDetailResponse.getError().size() > 0) {
                            final ApiListener apiListener2 = view.repository;
                            if (apiListener2 != null) {
                                String errorMessage = "";
                                for (final ErrorResponse errorResponse : productDetailResponse.getError()) {
                                    // Messages are joined with a trailing newline each: "x" and
                                    // "y" become "x\ny\n".
                                    errorMessage = errorMessage + errorResponse.getErrorMessage() + "\n";
                                }
                                final Integer responseCode2 = productDetailResponse.getResponseCode();
                                Objects.requireNonNull(responseCode2);
                                apiListener2.showError(errorMessage, responseCode2);
                            }
                        }
                        else {
                            // An empty error list falls back to the top-level message with the
                            // literal code 1000.
                            final ApiListener apiListener3 = view.repository;
                            if (apiListener3 != null) {
                                // A null message is shown as "null" rather than throwing.
                                apiListener3.showError(String.valueOf(productDetailResponse.getResponseMessage()), 1000);
                            }
                        }
                    }
                    else {
                        // A null error list is reported the same way as an empty one.
                        final ApiListener apiListener3 = view.repository;
                        if (apiListener3 != null) {
                            apiListener3.showError(String.valueOf(productDetailResponse.getResponseMessage()), 1000);
                        }
                    }
                }
                catch (Exception e) {
                }
            }
            else {
                // Any other code, including -1, is passed to showError unchanged.
                final ApiListener apiListener = view.repository;
                if (apiListener != null) {
                    final String responseMessage = productDetailResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    final Integer responseCode1 = productDetailResponse.getResponseCode();
                    Objects.requireNonNull(responseCode1);
                    apiListener.showError(responseMessage, responseCode1);
                }
            }
            // Without this return, 2xx responses would also go through the error-body parsing
            // below.
            return;
        }
        // Unsuccessful responses carry a BaseResponse in the error body.
        try {
            final ResponseBody errorBody = response.errorBody();
            // A missing error body throws NullPointerException, and none of the catch clauses
            // below handle it.
            Objects.requireNonNull(errorBody);
            // string() drains the one-shot OkHttp body, so the error body cannot be read again
            // afterwards.
            final BaseResponse baseResponse = new Gson().fromJson(
                JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
            // Gson yields null when the parsed element is a JSON null. Throwing JsonParseException
            // sends that case to the same no-connection report as malformed JSON.
            if (baseResponse == null) {
                throw new JsonParseException("Empty error body");
            }
            final Integer responseCode3 = baseResponse.getResponseCode();
            // Only 1048 becomes a plain message here. All other codes, null included, are errors.
            if (responseCode3 == null || responseCode3 != 1048) {
                // Both a null and an empty error list take the else branch with the fixed code.
                if (baseResponse.getError() != null && baseResponse.getError().size() > 0) {
                    final ApiListener apiListener4 = view.repository;
                    if (apiListener4 != null) {
                        String string = "";
                        for (final ErrorResponse errorResponse2 : baseResponse.getError()) {
                            string = string + errorResponse2.getErrorMessage() + "\n";
                        }
                        // The code comes from the error body, not from the HTTP status. A null
                        // code with a non-empty error list throws NullPointerException here, and
                        // nothing catches it.
                        final Integer responseCode4 = baseResponse.getResponseCode();
                        Objects.requireNonNull(responseCode4);
                        apiListener4.showError(string, responseCode4);
                    }
                } else {
                    final ApiListener apiListener5 = view.repository;
                    if (apiListener5 != null) {
                        // With no field errors the code sent is a fixed 500, whatever the HTTP
                        // status.
                        apiListener5.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } else {
                final ApiListener apiListener6 = view.repository;
                if (apiListener6 != null) {
                    // For 1048 a null message throws instead of being shown.
                    final String responseMessage4 = baseResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage4);
                    apiListener6.showMessage(responseMessage4);
                }
            }
        }
        catch (IOException ex) {
            // A failure while reading the error body is reported like unparseable JSON:
            // no-connection text with code 500.
            final ApiListener apiListener7 = view.repository;
            if (apiListener7 != null) {
                final String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener7.showError(string2, 500);
            }
        }
        catch (JsonSyntaxException ex2) {
            // JsonSyntaxException is a subclass of JsonParseException, so this clause must stay
            // ahead of the next one or the code will not compile.
            final ApiListener apiListener8 = view.repository;
            if (apiListener8 != null) {
                final String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener8.showError(string3, 500);
            }
        }
        catch (JsonParseException ex3) {
            final ApiListener apiListener9 = view.repository;
            if (apiListener9 != null) {
                final String string4 = ProOneApp.context().getString(R.string.no_active_connection);
                apiListener9.showError(string4, 500);
            }
        }
    }
}
