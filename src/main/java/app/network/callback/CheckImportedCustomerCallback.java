/*
 * Turns the Retrofit reply to the imported-customer check into at most one call on the listener
 * held by an EcommerceApiHolder. onFailure reports transport failures. onResponse splits on HTTP
 * success. A non-2xx body is parsed strictly as a generic BaseResponse, and its code and error
 * list choose between showMessage and showError. A 2xx body is dispatched on its responseCode to
 * LoginCallback, BaseCallback or ApiListener methods. The holder's listener field is the only
 * outside state; it is read again in each branch, and when it is null that outcome is dropped
 * without any call.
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
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.LoginCallback;
import app.net.listener.ApiListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckImportedCustomerCallback implements Callback<CheckImportedCustomerResponse> {
    /**
     * Holder whose listener field receives every outcome. Below, that one field is assigned to
     * ApiListener, LoginCallback and BaseCallback variables, so its declared type must be
     * assignable to all three.
     */
    public final EcommerceApiHolder presenter;

    public CheckImportedCustomerCallback(EcommerceApiHolder ecommerceApiHolder) {
        this.presenter = ecommerceApiHolder;
    }

    @Override
    public void onFailure(Call<CheckImportedCustomerResponse> call, Throwable t) {
        // Retrofit calls this when no HTTP response was obtained or handling it threw. The
        // throwable is not inspected, so every such case gives the same showNetworkError call.
        ApiListener apiListener = presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<CheckImportedCustomerResponse> call, Response<CheckImportedCustomerResponse> response) {
        // Loop index shared by the two error-joining loops. Only one branch runs per call, so
        // whichever loop runs starts from zero.
        int i = 0;
        // isSuccessful means an HTTP status from 200 to 299. For any other status the payload sits
        // in errorBody, not body.
        if (!response.isSuccessful()) {
            try {
                ResponseBody errorBody = response.errorBody();
                // If the error body is absent, checkNotNull throws NullPointerException, and none
                // of the catch clauses below handle that type.
                Intrinsics.checkNotNull(errorBody);
                // string() reads the whole body at once. An IOException here lands in the first
                // outer catch and shows the no-connection text.
                StringReader stringReader = new StringReader(errorBody.string());
                // Parse the error body as one complete JSON document
                JsonElement element;
                try {
                    JsonReader jsonReader = new JsonReader(stringReader);
                    // Parses exactly one JSON value. The catches below exist because peek()
                    // declares IOException, and MalformedJsonException must come before
                    // IOException because it is a subclass.
                    element = JsonParser.parseReader(jsonReader);
                    // After a non-null value the reader must be at END_DOCUMENT. For example, a
                    // body of {} {} leaves a second object unread and ends in JsonSyntaxException.
                    // A JsonNull result skips this test.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Low-level failures are rethrown as Gson exceptions so that the outer catch
                    // clauses decide what the user sees.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // JsonIOException extends JsonParseException, so it is handled by the last
                    // outer catch.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Error bodies are decoded into BaseResponse rather than
                // CheckImportedCustomerResponse, so only the shared code, message and error list
                // are read.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // Gson returns null for a JsonNull element, so a body holding just null reaches
                // this throw and ends in the JsonSyntaxException handler.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Error body has no content.");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // Only code 1048 is shown as a plain message. Every other code, including a
                // missing one, takes the error paths below.
                if (errorCode == null || errorCode.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        // A present but empty list falls through to the response-message error
                        // with code 500, which is the same result as a null list.
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener != null) {
                                List<ErrorResponse> error = baseResponse.getError();
                                int size = error.size();
                                String message = "";
                                // Each message is followed by a newline, so errors "A" and "B"
                                // give "A\nB\n", with the trailing newline kept.
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                Integer responseCode = baseResponse.getResponseCode();
                                // A code is required whenever the list is non-empty. If the body
                                // had errors but no code, checkNotNull throws
                                // NullPointerException, which leaves this method because no catch
                                // below covers it.
                                Intrinsics.checkNotNull(responseCode);
                                apiListener.showError(message, responseCode);
                                return;
                            }
                            return;
                        }
                        ApiListener apiListener = presenter.listener;
                        if (apiListener != null) {
                            // String.valueOf turns a missing message into the text "null" instead
                            // of throwing. The code passed is fixed at 500 whatever the body held.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        return;
                    }
                    // Reached when the error list is null, and handled exactly like an empty list.
                    ApiListener apiListener = presenter.listener;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    return;
                }
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    // Unlike the error branches, a 1048 body must carry a message, or checkNotNull
                    // throws.
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                    return;
                }
                return;
            } catch (IOException e) {
                // Reading the body failed. The user sees the localized no_active_connection string
                // with code 500.
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                // Must precede the JsonParseException catch because JsonSyntaxException is its
                // subclass. It shows the same text as the IOException case.
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // Also receives the JsonIOException rethrown by the parse step and other Gson
                // decoding failures.
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            // A 2xx reply can still have a null body. checkNotNull then throws
            // NullPointerException before any dispatch.
            CheckImportedCustomerResponse body = response.body();
            Intrinsics.checkNotNull(body);
            CheckImportedCustomerResponse checkImportedCustomerResponse = body;
            // Each branch tests for null before comparing, so a missing code matches nothing and
            // reaches the final else.
            Integer responseCode = checkImportedCustomerResponse.getResponseCode();
            // Codes 1 and 1241 take the same branch, which passes both the message and the whole
            // response to onImportedCustomerChecked. The message must be non-null.
            if ((responseCode != null && responseCode.intValue() == 1) || (responseCode != null && responseCode.intValue() == 1241)) {
                // Here the same listener field is used as a LoginCallback, while the generic
                // outcomes further down use it as an ApiListener.
                LoginCallback loginCallback = presenter.listener;
                if (loginCallback != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    loginCallback.onImportedCustomerChecked(responseMessage, checkImportedCustomerResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == 1180) {
                LoginCallback loginCallback = presenter.listener;
                if (loginCallback != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    loginCallback.onLoginFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1178) {
                LoginCallback loginCallback = presenter.listener;
                if (loginCallback != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    loginCallback.onVerificationRequired(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = checkImportedCustomerResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                BaseCallback baseCallback = presenter.listener;
                if (baseCallback != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1293) {
                LoginCallback loginCallback = presenter.listener;
                if (loginCallback != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    loginCallback.onNotified(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // Any exception raised while building or delivering the message ends this branch
                // with no listener call.
                try {
                    if (checkImportedCustomerResponse.getError() != null) {
                        if (checkImportedCustomerResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener != null) {
                                List<ErrorResponse> error = checkImportedCustomerResponse.getError();
                                int size = error.size();
                                String message = "";
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                // This value is always 1000, since the branch runs only for that
                                // code.
                                Integer code = checkImportedCustomerResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(message, code);
                            }
                        } else {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(checkImportedCustomerResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = presenter.listener;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(checkImportedCustomerResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Any other non-null code is shown with the body's own code. A null code, or a
                // null message, makes checkNotNull throw here.
                ApiListener apiListener = presenter.listener;
                if (apiListener != null) {
                    String responseMessage = checkImportedCustomerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = checkImportedCustomerResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        }
    }
}
