/*
 * Delivers the result of a checkout preload request to the presenter held by a
 * CheckoutPreloadViewModel. A failed transport leads to showNetworkError, and a completed call is
 * split by CommonUtils.isSuccessfulResponse. Error responses are decoded from the raw body into a
 * BaseResponse. There, only code 1048 gets a plain message, and everything else goes through the
 * error list or a code-500 fallback; decode failures show the no-connection text. Successful
 * bodies are dispatched on their response code, with success passing the body to
 * onCheckoutOrderPreload.
 */
package app.network.callback;

import app.helpers.CommonUtils;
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
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckoutOrderPreloadCallback implements Callback<CheckoutOrderPreloadResponse> {

    /**
     * Dereferenced without a null check, so it must be set; its presenter field may be null and is
     * tested before every call.
     */
    public final CheckoutPreloadViewModel listener;

    public CheckoutOrderPreloadCallback(CheckoutPreloadViewModel listener) {
        this.listener = listener;
    }

    /**
     * Retrofit invokes this when no usable response was obtained; the cause is not examined, so
     * all such failures look the same to the presenter.
     */
    @Override
    public void onFailure(Call<CheckoutOrderPreloadResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");

        Intrinsics.checkNotNullParameter(t, "t");

        if (listener.presenter != null) {

            listener.presenter.showNetworkError();

        }

    }

    @Override
    public void onResponse(Call<CheckoutOrderPreloadResponse> call, Response<CheckoutOrderPreloadResponse> response) {

        int i;

        // Starts empty for each response; only the error-list loops append to it, and case 1287
        // uses it as the fallback when the message is missing.
        String errorText = "";

        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            try {

                ResponseBody errorBody = response.errorBody();

                // Without an error body, checkNotNull throws a NullPointerException that none of
                // the catches below handle.
                Intrinsics.checkNotNull(errorBody);

                String errorJson = errorBody.string();

                StringReader reader = new StringReader(errorJson);

                JsonElement element;

                try {

                    JsonReader jsonReader = new JsonReader(reader);

                    element = JsonParser.parseReader(jsonReader);

                    Objects.requireNonNull(element);

                    // Example: a body of [1] [2] yields the first array, peek sees BEGIN_ARRAY
                    // rather than END_DOCUMENT, and the body is treated as malformed. A JSON null
                    // element is accepted without this check.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {

                        throw new JsonSyntaxException("Did not consume the entire document.");

                    }

                } catch (MalformedJsonException e) {

                    // Kept ahead of the IOException clause because MalformedJsonException extends
                    // IOException; this way bad JSON is reported as a syntax error.
                    throw new JsonSyntaxException(e);

                } catch (IOException e) {

                    throw new JsonIOException(e);

                } catch (NumberFormatException e) {

                    // A number the reader cannot convert is treated as a syntax error too.
                    throw new JsonSyntaxException(e);

                }

                BaseResponse result = new Gson().fromJson(element, BaseResponse.class);
                if (result == null) {
                    // Reached when the body was the JSON value null, which Gson maps to a null
                    // object.
                    throw new JsonParseException("Empty error body");
                }

                Integer code = result.getResponseCode();

                // Only 1048 shows a bare message here; every other code, 1174 included, goes on to
                // the error-list checks.
                if (code != null && code == 1048) {

                    if (listener.presenter != null) {

                        String message = result.getResponseMessage();

                        Intrinsics.checkNotNull(message);

                        listener.presenter.showMessage(message);

                    }

                } else if (result.getError() != null) {

                    if (result.getError().size() > 0) {

                        // A missing presenter ends the method before the messages are joined.
                        if (listener.presenter == null) {

                            return;

                        }

                        List<ErrorResponse> errors = result.getError();

                        Intrinsics.checkNotNullParameter(errors, "list");

                        int size = errors.size();

                        // Joins messages with a newline after each: errors X, Y and Z produce
                        // "X\nY\nZ\n", and stringPlus appends a null message as the text null.
                        for (i = 0; i < size; ++i) {

                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");

                        }

                        Integer errorCode = result.getResponseCode();

                        Intrinsics.checkNotNull(errorCode);

                        // Uses the server's response code, which must not be null here.
                        listener.presenter.showError(errorText, errorCode);

                    } else if (listener.presenter != null) {
                        listener.presenter.showError(String.valueOf(result.getResponseMessage()), 500);
                    }
                } else if (listener.presenter != null) {
                    // With no error list, the message is shown with code 500; a null message
                    // prints as null via String.valueOf.
                    listener.presenter.showError(String.valueOf(result.getResponseMessage()), 500);
                }
            } catch (IOException e){
                // The error body could not be read; the user sees the no-connection string, the
                // same text used for every decode failure below.
                if(listener.presenter  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.presenter.showError(message,500);
                }

            } catch (JsonSyntaxException e){
                if(listener.presenter  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.presenter.showError(message,500);
                }
            }catch (JsonParseException e){
                // Also catches the JsonIOException from the inner try and the null-result error,
                // since both are JsonParseException subtypes.
                if(listener.presenter  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.presenter.showError(message,500);
                }
            }

        } else {

            CheckoutOrderPreloadResponse body = response.body();

            // The typed body must be present on the success branch, otherwise checkNotNull throws.
            Intrinsics.checkNotNull(body);

            Integer responseCode = body.getResponseCode();

            // a missing code is handled like any unknown code
            switch (responseCode != null ? responseCode : 0) {
                // Success passes the message, which must be non-null, together with the whole body
                // to onCheckoutOrderPreload.
                case 1:
                    if (listener.presenter != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.presenter.onCheckoutOrderPreload(message, body);
                    }
                    break;
                case 1048:
                    if (listener.presenter != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.presenter.showMessage(message);
                    }
                    break;
                case 1000:
                    // Handles errors reported inside a successful response; the fixed code 1000 in
                    // the fallbacks matches this case's code.
                    try {
                        // A null error list is handled like an empty one.
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                if (listener.presenter != null) {
                                    List<ErrorResponse> errors = body.getError();

                                    Intrinsics.checkNotNullParameter(errors, "list");
                                    int size = errors.size();

                                    for (i = 0; i < size; ++i) {
                                        // Same joining as on the error branch: each message ends
                                        // with a newline.
                                        errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");
                                    }

                                    Integer errorCode = body.getResponseCode();
                                    Intrinsics.checkNotNull(errorCode);
                                    listener.presenter.showError(errorText, errorCode);
                                }
                            } else if (listener.presenter != null) {
                                listener.presenter.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        } else if (listener.presenter != null) {
                            listener.presenter.showError(String.valueOf(body.getResponseMessage()), 1000);
                        }
                    } catch (Exception ignored) {
                        // failures while reporting the errors are ignored
                    }
                    break;
                // On the success branch, 1174 goes to onRequestFailed, whereas the error branch
                // treats it like any other code.
                case 1174:
                    if (listener.presenter != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.presenter.onRequestFailed(message);
                    }
                    break;
                case 1287:
                    if (listener.presenter != null) {
                        String message = body.getResponseMessage();
                        // errorText is still empty here, so a missing message is passed as an
                        // empty string.
                        listener.presenter.onSessionInvalid(message != null ? message : errorText);
                    }
                    break;
                default:
                    // Unmatched codes, including a null code switched as 0, show the message with
                    // the body's code; both must be non-null.
                    if (listener.presenter != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        Integer errorCode = body.getResponseCode();
                        Intrinsics.checkNotNull(errorCode);
                        listener.presenter.showError(message, errorCode);
                    }
                    break;
            }
        }
    }

}
