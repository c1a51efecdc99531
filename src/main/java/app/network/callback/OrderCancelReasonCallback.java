/*
 * Turns the Retrofit reply for the order-cancel-reason request into at most one call on the
 * repository listener of an ApiViewModel. Transport failures go to showNetworkError. A non-2xx
 * reply has its error body parsed strictly as a BaseResponse, and its code and error list select
 * showMessage or showError; read or parse failures show the localized no-connection text with code
 * 500. A 2xx reply is dispatched on responseCode to OrderDetailCallback, SessionCallback,
 * BaseCallback or ApiListener methods. The repository field is read again in every branch, and a
 * null value means that outcome is dropped.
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
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;

import app.ecommerce.callback.OrderDetailCallback;
import app.ecommerce.callback.SessionCallback;
import app.ecommerce.callback.BaseCallback;
import app.net.listener.ApiListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderCancelReasonCallback implements Callback<OrderCancelReasonResponse> {
    /**
     * View model whose repository field gets every result. That field is assigned to ApiListener,
     * OrderDetailCallback, BaseCallback and SessionCallback variables, so its type must be
     * assignable to each.
     */
    public final ApiViewModel presenter;

    public OrderCancelReasonCallback(ApiViewModel apiViewModel) {
        this.presenter = apiViewModel;
    }

    @Override
    public void onFailure(Call<OrderCancelReasonResponse> call, Throwable t) {
        // Used when Retrofit got no HTTP response or failed while handling one. The cause is
        // ignored and one generic network error is shown.
        ApiListener apiListener = presenter.repository;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<OrderCancelReasonResponse> call, Response<OrderCancelReasonResponse> response) {
        // Counter for whichever error-joining loop runs. Only one can run per call, so starting at
        // zero here serves both.
        int i = 0;
        // Retrofit treats statuses 200 to 299 as successful. Other statuses leave body empty and
        // put the payload in errorBody.
        if (!response.isSuccessful()) {
            try {
                ResponseBody errorBody = response.errorBody();
                // A missing error body makes checkNotNull throw NullPointerException, which is not
                // among the types caught below.
                Intrinsics.checkNotNull(errorBody);
                // Reads the entire body into memory. Its IOException is caught by the first outer
                // handler.
                StringReader stringReader = new StringReader(errorBody.string());
                // Parse the error body as one complete JSON document
                JsonElement element;
                try {
                    JsonReader jsonReader = new JsonReader(stringReader);
                    // Parses a single JSON value. peek() below declares IOException, and
                    // MalformedJsonException, as its subclass, must be caught first.
                    element = JsonParser.parseReader(jsonReader);
                    // Trailing input after a non-null value is rejected. For example, "[] 1"
                    // leaves a number unread, so the reader is not at END_DOCUMENT and a
                    // JsonSyntaxException follows.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Each low-level error becomes a Gson exception so that the outer catches
                    // below choose the user message.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // JsonIOException is a JsonParseException, so the last outer catch handles it.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // The error body uses the shared BaseResponse shape, not
                // OrderCancelReasonResponse, so only code, message and error list matter here.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // fromJson returns null for a JsonNull element, such as a body reading just null.
                // That case is turned into a JsonSyntaxException handled below.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // 1048 alone is shown as a neutral message. A null code or any other value goes to
                // error display.
                if (errorCode == null || errorCode.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        // A non-empty list is joined into one message. An empty or null list
                        // instead shows the response message with code 500.
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                List<ErrorResponse> error = baseResponse.getError();
                                int size = error.size();
                                String message = "";
                                // Every error message gets a newline appended, so three messages
                                // produce text ending in a newline after the third.
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                Integer responseCode = baseResponse.getResponseCode();
                                // A non-empty error list needs a code as well. Without one,
                                // checkNotNull throws NullPointerException, which leaves this
                                // method uncaught.
                                Intrinsics.checkNotNull(responseCode);
                                apiListener.showError(message, responseCode);
                                return;
                            }
                            return;
                        }
                        ApiListener apiListener = presenter.repository;
                        if (apiListener != null) {
                            // A null message becomes the text "null" through String.valueOf rather
                            // than an exception. The code is always 500 here.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        return;
                    }
                    // Null error list: the same output as the empty-list case above.
                    ApiListener apiListener = presenter.repository;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    return;
                }
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    // For 1048 the message is mandatory, and a null one makes checkNotNull throw.
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                    return;
                }
                return;
            } catch (IOException e) {
                // The body could not be read, so the localized no_active_connection string is
                // shown with code 500.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                // This clause has to come before the JsonParseException one since it catches a
                // subclass. The output is identical.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // Covers JsonIOException from the parse step and other Gson failures.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            // A 2xx reply with no body fails here with NullPointerException, before any listener
            // is touched.
            OrderCancelReasonResponse body = response.body();
            Intrinsics.checkNotNull(body);
            OrderCancelReasonResponse orderCancelReasonResponse = body;
            // Every comparison checks for null first, so a missing code falls through to the final
            // else.
            Integer responseCode = orderCancelReasonResponse.getResponseCode();
            // Code 1 passes the whole response to onOrderCancelReasons. No message is read, so a
            // null message is accepted here.
            if (responseCode != null && responseCode.intValue() == 1) {
                OrderDetailCallback orderDetailCallback = presenter.repository;
                if (orderDetailCallback != null) {
                    orderDetailCallback.onOrderCancelReasons(orderCancelReasonResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = orderCancelReasonResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = orderCancelReasonResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = orderCancelReasonResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                BaseCallback baseCallback = presenter.repository;
                if (baseCallback != null) {
                    String responseMessage = orderCancelReasonResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1287) {
                SessionCallback sessionCallback = presenter.repository;
                if (sessionCallback != null) {
                    String responseMessage = orderCancelReasonResponse.getResponseMessage();
                    sessionCallback.onSessionInvalid(responseMessage == null ? "" : responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // An exception thrown anywhere in this block stops the branch, and the listener
                // receives nothing.
                try {
                    if (orderCancelReasonResponse.getError() != null) {
                        if (orderCancelReasonResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                List<ErrorResponse> error = orderCancelReasonResponse.getError();
                                int size = error.size();
                                String message = "";
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                // Always 1000 here, because only that code enters this branch.
                                Integer code = orderCancelReasonResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(message, code);
                            }
                        } else {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(orderCancelReasonResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = presenter.repository;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(orderCancelReasonResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Other non-null codes are shown with their own value. A null code or message
                // makes checkNotNull throw.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = orderCancelReasonResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = orderCancelReasonResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        }
    }
}
