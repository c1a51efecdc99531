/*
 * Delivers the result of the request answered with a CheckImportedCustomerResponse to the listener
 * kept in the register view model. Retrofit calls onFailure when no HTTP response arrives and
 * onResponse when one does, and onResponse splits on the HTTP status and then on the numeric code
 * in the body. Success and notice codes reach RegisterCallback methods, and the rest reach
 * ApiListener error or message methods. A failed status has its error body parsed into a
 * BaseResponse by hand, with 500 as the fallback code. The listener is read from the view model
 * again at each dispatch.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.RegisterCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImportedCustomerCheckCallback implements Callback<CheckImportedCustomerResponse> {

    /**
     * The view model whose listener field receives every outcome. That field is used both as an
     * ApiListener and as a RegisterCallback, and each dispatch does nothing when it is null.
     */
    public final ValidateRegisterViewModel presenter;

    public ImportedCustomerCheckCallback(ValidateRegisterViewModel presenter) {
         this.presenter = presenter;
    }

    /**
     * Called by Retrofit when the call fails without a usable HTTP response. The Throwable is not
     * examined, so all such failures end in showNetworkError.
     */
    @Override
    public void onFailure(Call<CheckImportedCustomerResponse> call, Throwable t) {
        ApiListener apiListener = presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    /**
     * Called for every HTTP response, error statuses included. Only a 2xx status carries a decoded
     * body; the rest are read from errorBody().
     */
    @Override
    public void onResponse(Call<CheckImportedCustomerResponse> call, Response<CheckImportedCustomerResponse> response) {

        if (response.isSuccessful()) {

            CheckImportedCustomerResponse checkResponse = response.body();
            // A 2xx response without a body makes this throw a NullPointerException, which is not
            // caught in this method.
            Intrinsics.checkNotNull(checkResponse);
            Integer code = checkResponse.getResponseCode();
            // Codes 1 and 1241 both call onImportedCustomerChecked with the message and the whole
            // response. Since both use the same method, the listener can tell them apart only by
            // reading the response.
            if ((code != null && code.intValue() == 1) || (code != null && code == 1241)) {
                RegisterCallback apiListener2 = presenter.listener;
                if (apiListener2 != null) {
                    String res = checkResponse.getResponseMessage();
                    Intrinsics.checkNotNull(res);
                    apiListener2.onImportedCustomerChecked(res, checkResponse);
                }
            } else if (code != null && code == -1) {
                // The message is shown with -1 itself as the code.
                ApiListener apiListener3 = presenter.listener;
                if (apiListener3 != null) {
                    String message = checkResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    Integer responseCode = checkResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode);
                    apiListener3.showError(message, responseCode);
                }
            } else if (code != null && code == 1048) {
                // 1048 is shown as a plain message, with no code.
                ApiListener apiListener5 = presenter.listener;
                if (apiListener5 != null) {
                    String message = checkResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    apiListener5.showMessage(message);
                }
            }
            else if (code != null && code == 1293) {
                // 1293 goes to onNotified with the message only, not to an error display.
                RegisterCallback apiListener7 = presenter.listener;
                if (apiListener7 != null) {
                    String message = checkResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    apiListener7.onNotified(message);
                }
            } else if (code == null || code != 1000) {
                ApiListener apiListener11 = presenter.listener;
                if (apiListener11 != null) {
                    String message = checkResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    Integer responseCode = checkResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode);
                    apiListener11.showError(message, responseCode);
                }
            } else {
                // Only code 1000 gets here. A null list counts as an empty one, and exceptions in
                // this block are swallowed.
                try {
                    if (checkResponse.getError() != null) {
                        if (checkResponse.getError().size() > 0) {
                            ApiListener apiListener8 = presenter.listener;
                            if (apiListener8 != null) {
                                List<ErrorResponse> errors = checkResponse.getError();
                                String str = "";
                                int size = errors.size();
                                for (int i = 0; i < size; i++) {
                                    // Every message gets a trailing newline: errors X and Y make
                                    // "X\nY\n".
                                    str = str + errors.get(i).getErrorMessage() + "\n";
                                }
                                Integer responseCode = checkResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode);
                                apiListener8.showError(str, responseCode);
                            }
                        } else {
                            ApiListener apiListener12 = presenter.listener;
                            if (apiListener12 != null) {
                                // String.valueOf gives "null" for a missing message rather than
                                // throwing as checkNotNull does above.
                                String message = String.valueOf(checkResponse.getResponseMessage());
                                apiListener12.showError(message, 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener12 = presenter.listener;
                        if (apiListener12 != null) {
                            String message = String.valueOf(checkResponse.getResponseMessage());
                            apiListener12.showError(message, 1000);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Whatever goes wrong while reading or decoding the error body ends in the three
            // catches at the end, each showing the no_active_connection string with 500.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // string() buffers the whole body and may throw IOException. OkHttp lets a body be
                // read only once.
                String parsedString = errorBody.string();
                StringReader reader = new StringReader(parsedString);
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // Parses a single JSON value, and a JSON null skips the trailing-content check
                    // in the next step.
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
                    // A body that is the JSON literal null throws JsonSyntaxException here. It is
                    // handled by the second catch below, with the same result as the other
                    // failures.
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // 1048 is checked before any error list, so such a body shows only its message.
                if (errorCode != null && errorCode == 1048) {

                    ApiListener apiListener6= presenter.listener;
                    if (apiListener6 != null) {
                        String message = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        apiListener6.showMessage(message);
                    }
                } else if ( baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener7= presenter.listener;
                        if (apiListener7 != null) {
                            // Joined as in the 1000 branch and shown with the body's own code, not
                            // the HTTP status.
                            List<ErrorResponse> errors = baseResponse.getError();
                            String errorMessage = "";
                            int size = errors.size();
                            for (int i = 0; i < size; i++) {
                                errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                            }
                            Integer responseCode = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode);
                            apiListener7.showError(errorMessage, responseCode);
                        }
                    } else {
                        ApiListener apiListener8= presenter.listener;
                        if (apiListener8 != null) {
                            // An empty list, like an absent one below, shows the message with code
                            // 500.
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener9= presenter.listener;
                    if (apiListener9 != null) {
                        apiListener9.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            }catch ( IOException e) {
                // Only string() can throw IOException here, since parse-time IOExceptions are
                // rewrapped above.
                ApiListener apiListener10= presenter.listener;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }
            catch ( JsonSyntaxException e) {
                // Placed before the catch for its superclass JsonParseException, as Java requires.
                ApiListener apiListener10= presenter.listener;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }
            catch ( JsonParseException e) {
                // Catches the JsonIOException from the inner block, among others.
                ApiListener apiListener10= presenter.listener;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }

        }
    }

}
