/*
 * Reports the result of the request answered with a ValidateNewEmailResponse to the view held by
 * the change-email view model. Retrofit calls onFailure when no HTTP response arrives and
 * onResponse when one does. onResponse splits on the HTTP status and then on the numeric code in
 * the body, choosing one view method per code. A failed status has its error body decoded into a
 * BaseResponse by hand and shown as a message or error, with 500 as the fallback code. The view is
 * read again from the view model at each dispatch and skipped when null.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.EmailUpdateCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewEmailResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewEmailValidationCallback implements Callback<ValidateNewEmailResponse> {

    /**
     * Its view field is used as an ApiListener, an EmailUpdateCallback and a BaseCallback, so its
     * type must fit all three. Every branch checks it for null before calling.
     */
    public final ChangeEmailViewModel presenter;

    public NewEmailValidationCallback(ChangeEmailViewModel presenter) {
         this.presenter = presenter;
    }

    /**
     * Retrofit's failure path, for calls that end without a usable response. The cause is ignored,
     * so every failure looks the same to the view.
     */
    @Override
    public void onFailure(Call<ValidateNewEmailResponse> call, Throwable t) {
        ApiListener apiListener = presenter.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    /**
     * Runs for every HTTP response. isSuccessful is true only for status 200 to 299, and other
     * statuses keep their payload in errorBody().
     */
    @Override
    public void onResponse(Call<ValidateNewEmailResponse> call, Response<ValidateNewEmailResponse> response) {
        if (response.isSuccessful()) {
            ValidateNewEmailResponse validateResponse = response.body();
            // If a 2xx response has no body, this throws a NullPointerException that this method
            // does not catch.
            Intrinsics.checkNotNull(validateResponse);
            Integer responseCode = validateResponse.getResponseCode();
            // Code 1 calls onNewEmailValidated with the message and the full response; it is the
            // only branch that passes the response object.
            if (responseCode != null && responseCode == 1) {
                EmailUpdateCallback apiListener= presenter.view;
                if (apiListener != null) {
                    String msg = validateResponse.getResponseMessage();
                    Intrinsics.checkNotNull(msg);
                    apiListener.onNewEmailValidated(msg, validateResponse);
                }
            } else if (responseCode != null && responseCode == -1) {
                // The view receives -1 itself as the code, along with the message.
                ApiListener apiListener4 = presenter.view;
                if (apiListener4 != null) {
                    String msg = validateResponse.getResponseMessage();
                    Intrinsics.checkNotNull(msg);
                    Integer res = validateResponse.getResponseCode();
                    Intrinsics.checkNotNull(res);
                    apiListener4.showError(msg, res);
                }
            } else if (responseCode != null && responseCode == 1048) {
                // 1048 is shown through showMessage, which takes no code.
                ApiListener apiListener6 = presenter.view;
                if (apiListener6 != null) {
                    String msg = validateResponse.getResponseMessage();
                    Intrinsics.checkNotNull(msg);
                    apiListener6.showMessage(msg);
                }
            } else if (responseCode != null && responseCode == 1174) {
                // 1174 goes to onRequestFailed from BaseCallback, not to showError.
                BaseCallback apiListener9 = presenter.view;
                if (apiListener9 != null) {
                    String msg = validateResponse.getResponseMessage();
                    Intrinsics.checkNotNull(msg);
                    apiListener9.onRequestFailed(msg);
                }
            } else if (responseCode == null || responseCode != 1000) {
                // Any code not matched above other than 1000 ends here; code 3, for example, shows
                // the message with 3.
                ApiListener apiListener15 = presenter.view;
                if (apiListener15 != null) {
                    String msg = validateResponse.getResponseMessage();
                    Intrinsics.checkNotNull(msg);
                    Integer res = validateResponse.getResponseCode();
                    Intrinsics.checkNotNull(res);
                    apiListener15.showError(msg, res);
                }
            } else {

                // Reached only for code 1000. A null error list counts as an empty one, and
                // exceptions in this block are swallowed.
                try {
                    if (validateResponse.getError() != null) {
                        if (validateResponse.getError().size() > 0) {
                            ApiListener apiListener12 = presenter.view;
                            if (apiListener12 != null) {
                                List<ErrorResponse> errors = validateResponse.getError();
                                String msg = "";
                                int size = errors.size();
                                for (int i = 0; i < size; i++) {
                                    // Each error message is followed by a newline, so "A" and "B"
                                    // become "A\nB\n".
                                    msg = msg + errors.get(i).getErrorMessage() + "\n";
                                }
                                Integer res = validateResponse.getResponseCode();
                                Intrinsics.checkNotNull(res);
                                apiListener12.showError(msg, res);
                            }
                        } else {
                            ApiListener apiListener16 = presenter.view;
                            if (apiListener16 != null) {
                                // String.valueOf yields "null" for a missing message rather than
                                // throwing, unlike checkNotNull in the branches above.
                                String msg = String.valueOf(validateResponse.getResponseMessage());
                                apiListener16.showError(msg, 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener16 = presenter.view;
                        if (apiListener16 != null) {
                            String msg = String.valueOf(validateResponse.getResponseMessage());
                            apiListener16.showError(msg, 1000);
                        }
                    }
                } catch (Exception e) {
                }
            }

        } else {
            // Every failure while reading or decoding the error body falls to the three catches at
            // the end, each showing the no_active_connection string with code 500.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Reads the entire body at once. An OkHttp body can be consumed only once, and an
                // IOException here reaches the first catch.
                String parsedString = errorBody.string();
                StringReader reader = new StringReader(parsedString);
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // Reads one JSON value. A JSON null skips the check for trailing content.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    // the error body must hold exactly one JSON value
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                BaseResponse baseResponse = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (baseResponse == null) {
                    // A body holding only the JSON literal null gives a null object and throws
                    // here. The JsonSyntaxException catch then shows the same fallback as for
                    // unreadable bodies.
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // 1048 takes priority over any error list in the body.
                if (errorCode != null && errorCode == 1048) {

                    ApiListener apiListener6= presenter.view;
                    if (apiListener6 != null) {
                        String msg = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(msg);
                        apiListener6.showMessage(msg);
                    }
                } else if ( baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener7= presenter.view;
                        if (apiListener7 != null) {
                            // Joined as in the 1000 branch, then shown with the body's code rather
                            // than the HTTP status.
                            List<ErrorResponse> errors = baseResponse.getError();
                            String errorMessage = "";
                            int size = errors.size();
                            for (int i = 0; i < size; i++) {
                                errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                            }
                            Integer res = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(res);
                            apiListener7.showError(errorMessage, res);
                        }
                    } else {
                        ApiListener apiListener8= presenter.view;
                        if (apiListener8 != null) {
                            // An empty list, like a missing one below, falls back to the message
                            // with 500, so the real HTTP status never reaches the view.
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener9= presenter.view;
                    if (apiListener9 != null) {
                        apiListener9.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            }catch ( IOException e) {
                // Only string() can raise IOException at this level, since parse errors were
                // rewrapped.
                ApiListener apiListener10= presenter.view;
                if (apiListener10 != null) {
                    String msg = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(msg, 500);
                }
            }
            catch ( JsonSyntaxException e) {
                // Must precede the JsonParseException catch, which is its superclass, or the
                // compiler rejects this catch as unreachable.
                ApiListener apiListener10= presenter.view;
                if (apiListener10 != null) {
                    String msg = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(msg, 500);
                }
            }
            catch ( JsonParseException e) {
                // Also receives the JsonIOException thrown by the inner block.
                ApiListener apiListener10= presenter.view;
                if (apiListener10 != null) {
                    String msg = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(msg, 500);
                }
            }

        }
    }

}
