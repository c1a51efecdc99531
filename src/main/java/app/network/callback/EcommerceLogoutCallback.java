/*
 * Reports the result of a logout request to the dataView of an ApiClientViewModel. onFailure and
 * onResponse are the two Retrofit entry points. onResponse either decodes the raw error body into
 * a BaseResponse or dispatches the typed body on its response code. Codes 1048 and 1174 are
 * handled alike on each branch: a plain message on the error branch and onSessionCleared on the
 * success branch. Success itself calls onLoggedOut with the body only, and each view call is
 * skipped while dataView is null.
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
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLogoutResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EcommerceLogoutCallback implements Callback<EcommerceLogoutResponse> {

    /**
     * Must be non-null, since it is read without checks; dataView is the part that may be null.
     */
    public final ApiClientViewModel listener;

    public EcommerceLogoutCallback(ApiClientViewModel listener) {
        this.listener = listener;
    }

    /**
     * All transport failures are reported the same way; the throwable itself is only null-checked.
     */
    @Override
    public void onFailure(Call<EcommerceLogoutResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");

        Intrinsics.checkNotNullParameter(t, "t");

        if (listener.dataView != null) {

            listener.dataView.showNetworkError();

        }

    }

    @Override
    public void onResponse(Call<EcommerceLogoutResponse> call, Response<EcommerceLogoutResponse> response) {

        int i;

        // Empty unless an error list is joined, so case 1287 falls back to an empty string.
        String errorText = "";

        // When this returns false, only errorBody is used; body() is not read on this branch.
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            try {

                ResponseBody errorBody = response.errorBody();

                Intrinsics.checkNotNull(errorBody);

                // string() consumes the body in one read; an IOException here goes to the outer
                // catch, not the inner one.
                String errorJson = errorBody.string();

                StringReader reader = new StringReader(errorJson);

                JsonElement element;

                try {

                    JsonReader jsonReader = new JsonReader(reader);

                    element = JsonParser.parseReader(jsonReader);

                    Objects.requireNonNull(element);

                    // Stops a body such as {}{} from passing: the first object parses, but peek
                    // finds more input instead of END_DOCUMENT, so it fails as a syntax error.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {

                        throw new JsonSyntaxException("Did not consume the entire document.");

                    }

                } catch (MalformedJsonException e) {

                    // Declared before the IOException clause, since MalformedJsonException is an
                    // IOException subtype and would otherwise be caught there.
                    throw new JsonSyntaxException(e);

                } catch (IOException e) {

                    // The wrapping JsonIOException is a JsonParseException, so it is handled by
                    // the last outer catch.
                    throw new JsonIOException(e);

                } catch (NumberFormatException e) {

                    throw new JsonSyntaxException(e);

                }

                // A JSON null body gives a null result, which is rejected below as an empty error
                // body.
                BaseResponse result = new Gson().fromJson(element, BaseResponse.class);

                if (result == null) {

                    throw new JsonParseException("Empty error body");

                }

                Integer code = result.getResponseCode();

                // 1048 and 1174 show only the response message, which must be non-null; other
                // codes check the error list.
                if (code != null && code == 1048 || (code = result.getResponseCode()) != null && code == 1174) {

                    if (listener.dataView != null) {

                        String message = result.getResponseMessage();

                        Intrinsics.checkNotNull(message);

                        listener.dataView.showMessage(message);

                    }

                } else if (result.getError() != null) {

                    if (result.getError().size() > 0) {

                        if (listener.dataView == null) {

                            // With no view there is nothing to report, so the method ends here.
                            return;

                        }

                        List<ErrorResponse> errors = result.getError();

                        Intrinsics.checkNotNullParameter(errors, "list");

                        int size = errors.size();

                        // Two messages A and B become "A\nB\n", each followed by a newline;
                        // stringPlus writes a null message as null.
                        for (i = 0; i < size; ++i) {

                            errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");

                        }

                        Integer errorCode = result.getResponseCode();

                        // checkNotNull makes the server's code mandatory when an error list is
                        // shown.
                        Intrinsics.checkNotNull(errorCode);

                        listener.dataView.showError(errorText, errorCode);

                    } else if (listener.dataView != null) {
                        listener.dataView.showError(String.valueOf(result.getResponseMessage()), 500);
                    }
                } else if (listener.dataView != null) {
                    // With neither a list nor a matched code, the message goes out with the fixed
                    // code 500.
                    listener.dataView.showError(String.valueOf(result.getResponseMessage()), 500);
                }
            } catch (IOException e){
                // A failed read of the error body shows the same no-connection text as malformed
                // JSON.
                if(listener.dataView  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.dataView.showError(message,500);
                }

            } catch (JsonSyntaxException e){
                if(listener.dataView  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.dataView.showError(message,500);
                }
            }catch (JsonParseException e){
                // Covers the JsonIOException from the inner try and the empty-body error;
                // JsonSyntaxException, its subtype, is already caught above.
                if(listener.dataView  != null ){
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    listener.dataView.showError(message,500);
                }
            }

        } else {

            EcommerceLogoutResponse body = response.body();

            // A null typed body throws here before the switch runs.
            Intrinsics.checkNotNull(body);

            Integer responseCode = body.getResponseCode();

            // a missing code is handled like any unknown code
            switch (responseCode != null ? responseCode : 0) {
                case 1:
                    if (listener.dataView != null) {
                        // Success hands over the whole body only; the response message is not
                        // checked on this path.
                        listener.dataView.onLoggedOut(body);
                    }
                    break;
                // 1048 and 1174 both end in onSessionCleared with a non-null message.
                case 1048:
                    if (listener.dataView != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.dataView.onSessionCleared(message);
                    }
                    break;
                case 1000:
                    // The fallbacks report 1000, the same value as the response code that selected
                    // this case.
                    try {
                        // A null error list is handled like an empty one.
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                if (listener.dataView != null) {
                                    List<ErrorResponse> errors = body.getError();

                                    Intrinsics.checkNotNullParameter(errors, "list");
                                    int size = errors.size();

                                    for (i = 0; i < size; ++i) {
                                        errorText = Intrinsics.stringPlus(Intrinsics.stringPlus(errorText, errors.get(i).getErrorMessage()), "\n");
                                    }

                                    Integer errorCode = body.getResponseCode();
                                    Intrinsics.checkNotNull(errorCode);
                                    listener.dataView.showError(errorText, errorCode);
                                }
                            } else if (listener.dataView != null) {
                                listener.dataView.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        } else if (listener.dataView != null) {
                            listener.dataView.showError(String.valueOf(body.getResponseMessage()), 1000);
                        }
                    } catch (Exception ignored) {
                        // failures while reporting the errors are ignored
                    }
                    break;
                case 1174:
                    if (listener.dataView != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        listener.dataView.onSessionCleared(message);
                    }
                    break;
                case 1287:
                    if (listener.dataView != null) {
                        String message = body.getResponseMessage();
                        // errorText is still empty, so a missing message is sent as an empty
                        // string.
                        listener.dataView.onSessionInvalid(message != null ? message : errorText);
                    }
                    break;
                default:
                    // Other codes, and a null code switched as 0, show the message with the body's
                    // code; both must be non-null.
                    if (listener.dataView != null) {
                        String message = body.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        Integer errorCode = body.getResponseCode();
                        Intrinsics.checkNotNull(errorCode);
                        listener.dataView.showError(message, errorCode);
                    }
                    break;
            }
        }
    }

}
