/*
 * Turns the outcome of an add-to-cart request into calls on the view held by a
 * CheckStockViewModel. onFailure reports a network error, and onResponse branches on
 * CommonUtils.isSuccessfulResponse. On the unsuccessful branch, the error body is parsed as one
 * JSON value into a BaseResponse. It is then shown as a plain message, a joined error list, or a
 * fallback with code 500, and any read or parse failure shows the no-connection string. On the
 * successful branch, the typed body's response code selects the view method, and every view call
 * is skipped while the view field is null.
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
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddToCartCallback implements Callback<AddToCartResponse> {

    /**
     * Must be non-null, since it is dereferenced without a check; only its view field is tested
     * before each use, so a missing view silently drops the result.
     */
    public final CheckStockViewModel listener;

    public AddToCartCallback(CheckStockViewModel listener) {
        this.listener = listener;
    }

    /**
     * Retrofit calls this when the request could not complete; the throwable is only null-checked,
     * so every kind of failure leads to the same network-error call.
     */
    @Override
    public void onFailure(Call<AddToCartResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");

        Intrinsics.checkNotNullParameter(t, "t");

        if (listener.view != null) {

            listener.view.showNetworkError();

        }

    }

    @Override
    public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {

        int i;

        // Collects joined error messages; it stays empty on every path that does not join a list,
        // which is what case 1287 falls back to.
        String errorText = "";

        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            try {

                ResponseBody errorBody = response.errorBody();

                // A missing error body makes this throw a NullPointerException, which no catch
                // below matches, so it leaves onResponse.
                Intrinsics.checkNotNull(errorBody);

                String errorJson = errorBody.string();

                StringReader reader = new StringReader(errorJson);

                JsonElement element;

                try {

                    JsonReader jsonReader = new JsonReader(reader);

                    element = JsonParser.parseReader(jsonReader);

                    Objects.requireNonNull(element);

                    // Rejects trailing content: for the text {"a":1} {"b":2} the parser returns
                    // the first object, peek then reports BEGIN_OBJECT instead of END_DOCUMENT,
                    // and the body fails as a syntax error. A JSON null result skips this check.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {

                        throw new JsonSyntaxException("Did not consume the entire document.");

                    }

                } catch (MalformedJsonException e) {

                    // MalformedJsonException is a subclass of IOException, so this clause must
                    // stay before the IOException one for bad JSON to be reported as a syntax
                    // error.
                    throw new JsonSyntaxException(e);

                } catch (IOException e) {

                    // JsonIOException extends JsonParseException, so this ends in the outer
                    // JsonParseException catch rather than the IOException one.
                    throw new JsonIOException(e);

                } catch (NumberFormatException e) {

                    throw new JsonSyntaxException(e);

                }

                // Gson yields null for a JSON null element; the check below turns that into a
                // parse error, which shows the no-connection message.
                BaseResponse result = new Gson().fromJson(element, BaseResponse.class);

                if (result == null) {

                    throw new JsonParseException("Empty error body");

                }

                Integer code = result.getResponseCode();

                // Codes 1048 and 1174 show only the message; any other code, or none at all, falls
                // through to the error-list checks.
                if (code != null && code == 1048 || (code = result.getResponseCode()) != null && code == 1174) {

                    if (listener.view != null) {

                        String message = result.getResponseMessage();

                        Intrinsics.checkNotNull(message);

                        listener.view.showMessage(message);

                    }

                } else if (result.getError() != null) {

                    // A non-empty list is shown in place of the message; an empty or null list
                    // falls back to the message with the fixed code 500.
                    if (result.getError().size() > 0) {

                        if (listener.view == null) {

                            return;

                        }

                        List<ErrorResponse> errors = result.getError();

                        Intrinsics.checkNotNullParameter(errors, "list");

                        int size = errors.size();

                        // Each message is followed by a newline, so messages A and B give "A\nB\n"
                        // with a trailing newline; stringPlus appends a null message as the text
                        // null.
                        for (i = 0; i < size; ++i) {

                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");

                        }

                        // The server's own code is passed here rather than 500, and checkNotNull
                        // throws if it is absent.
                        Integer errorCode = result.getResponseCode();

                        Intrinsics.checkNotNull(errorCode);

                        listener.view.showError(errorText, errorCode);

                    } else if (listener.view != null) {
                        listener.view.showError(String.valueOf(result.getResponseMessage()), 500);
                    }
                } else if (listener.view != null) {
                    // String.valueOf shows a missing message as the text null instead of throwing.
                    listener.view.showError(String.valueOf(result.getResponseMessage()), 500);
                }
            } catch (IOException e){
                // Reading the error body failed; the user sees the no-connection string from the
                // application resources, the same text as for unreadable JSON.
                if(listener.view  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.view.showError(message,500);
                }

            } catch (JsonSyntaxException e){
                if(listener.view  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.view.showError(message,500);
                }
            }catch (JsonParseException e){
                // Also receives the JsonIOException rethrown above and the empty-body error thrown
                // after fromJson, with the same result as the syntax-error clause.
                if(listener.view  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.view.showError(message,500);
                }
            }

        } else {

            AddToCartResponse body = response.body();

            Intrinsics.checkNotNull(body);

            Integer responseCode = body.getResponseCode();

            // a missing code is handled like any unknown code
            switch (responseCode != null ? responseCode : 0) {
                // Success hands both the message, which must be present, and the full typed body
                // to onAddToCart.
                case 1:
                    if (listener.view != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.view.onAddToCart(message, body);
                    }
                    break;
                case 1048:
                    if (listener.view != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.view.showMessage(message);
                    }
                    break;
                // The fallback code 1000 equals the response code, since only that code reaches
                // this case.
                case 1000:
                    try {
                        // A null error list is handled like an empty one.
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                if (listener.view != null) {
                                    List<ErrorResponse> errors = body.getError();

                                    Intrinsics.checkNotNullParameter(errors, "list");
                                    int size = errors.size();

                                    for (i = 0; i < size; ++i) {
                                        errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");
                                    }

                                    Integer errorCode = body.getResponseCode();
                                    Intrinsics.checkNotNull(errorCode);
                                    listener.view.showError(errorText, errorCode);
                                }
                            } else if (listener.view != null) {
                                listener.view.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        } else if (listener.view != null) {
                            listener.view.showError(String.valueOf(body.getResponseMessage()), 1000);
                        }
                    } catch (Exception ignored) {
                        // failures while reporting the errors are ignored
                    }
                    break;
                // Here 1174 goes to onRequestFailed, whereas on the error branch it only shows a
                // message.
                case 1174:
                    if (listener.view != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.view.onRequestFailed(message);
                    }
                    break;
                case 1287:
                    if (listener.view != null) {
                        String message = body.getResponseMessage();
                        // errorText is still empty at this point, so a missing message becomes an
                        // empty string.
                        listener.view.onSessionInvalid(message != null ? message : errorText);
                    }
                    break;
                default:
                    // Codes not matched above, and a null code switched as 0, arrive here; both
                    // the message and the code must be non-null.
                    if (listener.view != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        Integer errorCode = body.getResponseCode();
                        Intrinsics.checkNotNull(errorCode);
                        listener.view.showError(message, errorCode);
                    }
                    break;
            }
        }
    }

}
