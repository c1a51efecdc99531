/*
 * Routes each Retrofit result of an add-favorite request to whatever listener presenter.repository
 * holds at the moment the reply is handled. onFailure covers calls that produced no usable reply.
 * onResponse first splits on HTTP status. A 2xx body is dispatched by its responseCode to a
 * success, message, request-failed or error callback. Any other status has its raw error body read
 * as exactly one JSON value, mapped to a BaseResponse and reported as a message or an error. Parse
 * and read failures share one fallback text.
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
import com.pelnolia.ecommerce.network.response.ecommerce.AddCustomerFavoriteResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.ProductDetailCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an add-favorite reply to presenter.repository according to the body's responseCode. HTTP 2xx
 * bodies and error bodies take separate paths, and no listener is called while the view is null.
 */
public final class AddFavoriteCallback implements Callback<AddCustomerFavoriteResponse> {

    /**
     * View model whose repository field receives every outcome. That field is assigned below to
     * ApiListener, ProductDetailCallback and BaseCallback variables, so its declared type must be
     * assignable to all three. It is read again in each branch rather than cached, so a listener
     * cleared after the request was sent is skipped.
     */
    public final ValidationViewModel presenter;

    public AddFavoriteCallback(ValidationViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no HTTP reply was obtained or the reply could not be processed. No
     * status or body exists here, so only the generic network error can be shown.
     */
    @Override
    public void onFailure(Call<AddCustomerFavoriteResponse> call, Throwable t) {
        ApiListener failureListener = presenter.repository;
        if (failureListener != null)
            failureListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<AddCustomerFavoriteResponse> call, Response<AddCustomerFavoriteResponse> response) {
        // Retrofit counts statuses 200 to 299 as successful, and only then is the typed body
        // decoded. Other statuses are handled from errorBody in the else branch.
        if (response.isSuccessful()) {
            AddCustomerFavoriteResponse responseBody = response.body();
            // Java assert statements run only when assertions are enabled at run time. When they
            // are off, this and every later assert let a null value continue.
            assert responseBody != null;

            // Each branch tests the boxed code for null before comparing it, so a missing code
            // matches no case and ends in the final else. For example, 1 reaches onFavoriteAdded,
            // 1048 reaches showMessage, 1174 reaches onRequestFailed and 42 reaches showError with
            // 42.
            Integer responseCode = responseBody.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                ProductDetailCallback callback = presenter.repository;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    // On success the product-detail listener gets both the server message and the
                    // whole response object.
                    callback.onFavoriteAdded(responseBody.getResponseMessage(), responseBody);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener invalidListener = presenter.repository;
                if (invalidListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    // Code -1 is shown as an error that carries the code, whereas 1048 below shows
                    // only the text.
                    invalidListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener failureListener = presenter.repository;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    failureListener.showMessage(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback callback = presenter.repository;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    // Code 1174 passes just the message to the base callback's failure handler,
                    // without a code.
                    callback.onRequestFailed(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Code 1000: a non-null error list is joined one message per line. A null list
                // is handled like an empty one, and any exception thrown in this block ends
                // the call without a callback.
                try {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            ApiListener errorListener = presenter.repository;
                            if (errorListener != null) {
                                String errorMessage = "";
                                // Each entry's message is followed by a newline, so entries A and
                                // B give "A\nB\n" with a trailing newline. A null entry message is
                                // concatenated as the text null.
                                for (ErrorResponse error : responseBody.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                assert responseBody.getResponseCode() != null;
                                errorListener.showError(errorMessage, responseBody.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.repository;
                            if (errorListener != null) {
                                // With no list entries, the server message is shown under the
                                // fixed code 1000. String.valueOf turns a null message into the
                                // text null rather than passing null.
                                errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.repository;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Any other code, a null one included, is shown as an error under that same code.
                ApiListener failureListener = presenter.repository;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    failureListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            }
        } else {
            // Non-2xx path. Failures while reading the body, and Gson parse failures, are all
            // caught at the end and produce one shared message.
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                // string() reads the whole body into memory, and an IOException here goes straight
                // to the outer IOException catch.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // Exactly one JSON value is read. peek must then report the end of the
                    // document, so trailing text such as {"a":1} x is rejected. A value that is
                    // JSON null skips this check.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(jsonElement);
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // MalformedJsonException is a subclass of IOException, so it must be caught
                    // first and is reported as a syntax error. Other read failures become
                    // JsonIOException, which the outer JsonParseException catch handles.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Gson yields null when the element is JSON null. The check below turns that into
                // an exception, so such a body also ends in the shared fallback.
                BaseResponse baseModel = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (baseModel == null) {
                    throw new JsonParseException("Empty error body");
                }

                // In an error body only 1048 is shown as plain text. Every other code goes through
                // the error-list handling.
                if (baseModel.getResponseCode() != null && baseModel.getResponseCode() == 1048) {
                    ApiListener failureListener = presenter.repository;
                    if (failureListener != null) {
                        assert baseModel.getResponseMessage() != null;
                        failureListener.showMessage(baseModel.getResponseMessage());
                    }
                } else {
                    if (baseModel.getError() != null) {
                        if (baseModel.getError().size() > 0) {
                            ApiListener errorListener = presenter.repository;
                            if (errorListener != null) {
                                // The messages are joined the same way as in the 1000 branch, but
                                // reported under the error body's own code.
                                String errorMessage = "";
                                for (ErrorResponse error : baseModel.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                assert baseModel.getResponseCode() != null;
                                errorListener.showError(errorMessage, baseModel.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.repository;
                            if (errorListener != null) {
                                // With an empty or null list the code is fixed at 500, not the
                                // 1000 used for successful replies.
                                errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.repository;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                        }
                    }
                }
            } catch (IOException ignored) {
                // Reading the error body failed. The user sees the no_active_connection string
                // resource under code 500.
                ApiListener failureListener = presenter.repository;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException ignore) {
                // JsonSyntaxException extends JsonParseException, so this catch has to come before
                // the broader one. Both catches, and the JsonIOException that the last catch also
                // receives, show the same text under 500.
                ApiListener failureListener = presenter.repository;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException ignore) {
                ApiListener failureListener = presenter.repository;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
