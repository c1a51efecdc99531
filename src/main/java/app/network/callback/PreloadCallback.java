/*
 * Handles the outcome of a customer preload request made through Retrofit, turning each result
 * into one call on the listener held by the given presenter. onFailure covers transport failures.
 * onResponse first splits on the CommonUtils check: for a reply that passes, it dispatches on the
 * body's numeric response code; otherwise it parses the HTTP error body as JSON into a
 * BaseResponse and dispatches on that code. Each branch reads the listener afresh and skips the
 * call when it is null, so a cleared listener makes the callback do nothing.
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
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.OrderDetailCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PreloadCallback implements Callback<CustomerPreloadResponse> {
    /**
     * Only its listener field is read here, once per branch and null-checked before use.
     */
    public final ApiViewModel presenter;

    public PreloadCallback(ApiViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no HTTP response was produced. The throwable is not inspected, so
     * every such failure gives the same generic network error.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<CustomerPreloadResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<CustomerPreloadResponse> call, Response<CustomerPreloadResponse> response) {
        String errorText;
        // Only when this check passes is the body read; otherwise control goes to the error-body
        // parsing further down.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CustomerPreloadResponse res = response.body();
            // A passing reply with no body fails this non-null check before any code is
            // dispatched.
            Intrinsics.checkNotNull(res);
            Integer responseCode = res.getResponseCode();
            // Code 1 is success. The cast requires the listener to be an OrderDetailCallback, and
            // it receives both the message and the whole response object.
            if (responseCode != null && responseCode.intValue() == 1) {
                OrderDetailCallback orderDetailCallback = (OrderDetailCallback) this.presenter.listener;
                if (orderDetailCallback != null) {
                    String responseMessage = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    orderDetailCallback.onCustomerPreload(responseMessage, res);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = this.presenter.listener;
                if (apiListener != null) {
                    String responseMessage2 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage2);
                    Integer responseCode2 = res.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage2, responseCode2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener2 = this.presenter.listener;
                if (apiListener2 != null) {
                    String responseMessage3 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage3);
                    apiListener2.showMessage(responseMessage3);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                // Code 1174 reports a failed request through BaseCallback, so the listener must be
                // of that type for this cast to succeed.
                BaseCallback baseCallback = (BaseCallback) this.presenter.listener;
                if (baseCallback != null) {
                    String responseMessage4 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage4);
                    baseCallback.onRequestFailed(responseMessage4);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // A non-empty error list is shown joined, together with the server's code. An
                // empty or null list shows responseMessage with 1000. Any exception in
                // this branch shows nothing.
                try {
                    if (res.getError() != null) {
                        if (res.getError().size() > 0) {
                            ApiListener apiListener3 = this.presenter.listener;
                            if (apiListener3 != null) {
                                String joined = "";
                                List<ErrorResponse> list = res.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int length = list.size();
                                int i = 0;
                                while (i < length) {
                                    // Each message is followed by a newline, so ["Bad zip", "No
                                    // stock"] becomes "Bad zip\nNo stock\n", with a trailing
                                    // newline.
                                    joined = Intrinsics.stringPlus(joined, list.get(i).getErrorMessage()) + "\n";
                                    i++;
                                }
                                errorText = joined;
                                Integer responseCode3 = res.getResponseCode();
                                Intrinsics.checkNotNull(responseCode3);
                                apiListener3.showError(errorText, responseCode3);
                                return;
                            }
                            // With a null listener the error list is dropped without any call.
                            return;
                        }
                        ApiListener apiListener4 = this.presenter.listener;
                        if (apiListener4 != null) {
                            // String.valueOf turns a null message into the text "null" instead of
                            // throwing. The code is fixed at 1000 rather than read back from the
                            // body.
                            apiListener4.showError(String.valueOf(res.getResponseMessage()), 1000);
                            return;
                        }
                        return;
                    } else {
                        ApiListener apiListener4 = this.presenter.listener;
                        if (apiListener4 != null) {
                            apiListener4.showError(String.valueOf(res.getResponseMessage()), 1000);
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            } else {
                // Any other code is shown as an error carrying its own value and the server's
                // message.
                ApiListener apiListener5 = this.presenter.listener;
                if (apiListener5 != null) {
                    String responseMessage5 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage5);
                    Integer responseCode4 = res.getResponseCode();
                    Intrinsics.checkNotNull(responseCode4);
                    apiListener5.showError(responseMessage5, responseCode4);
                }
            }
        } else {
            // Error replies are expected to carry a JSON body shaped like BaseResponse. Every read
            // or parse failure below ends in the same fallback message with code 500.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // string() reads the whole body at once and can throw IOException, which the first
                // outer catch handles.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement element;
                // the error body has to be one complete JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(element);
                    // JsonNull, which an empty body yields, skips the trailing check. A second
                    // value after the first, as in {} {}, fails it.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException malformedException) {
                    // Low-level reader errors are rewrapped as Gson exception types so the outer
                    // catches handle them the same way as other parse errors.
                    throw new JsonSyntaxException(malformedException);
                } catch (IOException readException) {
                    throw new JsonIOException(readException);
                } catch (NumberFormatException numberException) {
                    throw new JsonSyntaxException(numberException);
                }
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(element, BaseResponse.class);
                // A JsonNull element converts to null, which is turned into a syntax error here
                // and so into the fallback message.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode5 = baseResponse.getResponseCode();
                // Unlike the success path, 1174 below also goes to showMessage rather than
                // onRequestFailed, and every remaining case is reported with 500 whatever code the
                // server sent.
                if (responseCode5 != null && responseCode5.intValue() == 1048) {
                    ApiListener apiListener6 = this.presenter.listener;
                    if (apiListener6 != null) {
                        String responseMessage6 = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage6);
                        apiListener6.showMessage(responseMessage6);
                    }
                } else {
                    Integer responseCode6 = baseResponse.getResponseCode();
                    if (responseCode6 != null && responseCode6.intValue() == 1174) {
                        ApiListener apiListener7 = this.presenter.listener;
                        if (apiListener7 != null) {
                            String responseMessage7 = baseResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage7);
                            apiListener7.showMessage(responseMessage7);
                        }
                    } else if (baseResponse.getError() == null) {
                        ApiListener apiListener8 = this.presenter.listener;
                        if (apiListener8 != null) {
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    } else if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener9 = this.presenter.listener;
                        if (apiListener9 != null) {
                            // Only the first entry of a non-empty list is shown, and a null
                            // message in it becomes an empty string.
                            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                            apiListener9.showError(errorMessage != null ? errorMessage : "", 500);
                        }
                    } else {
                        // An empty error list falls back to the top-level message, as in the
                        // null-list case.
                        ApiListener apiListener10 = this.presenter.listener;
                        if (apiListener10 != null) {
                            apiListener10.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                }
            } catch (IOException exception) {
                ApiListener apiListener11 = this.presenter.listener;
                if (apiListener11 != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener11.showError(string, 500);
                }
            } catch (JsonSyntaxException parserException) {
                ApiListener apiListener12 = this.presenter.listener;
                if (apiListener12 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener12.showError(string2, 500);
                }
            } catch (JsonParseException jsonException) {
                ApiListener apiListener13 = this.presenter.listener;
                if (apiListener13 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener13.showError(string3, 500);
                }
            }
        }
    }
}
