/*
 * Turns the outcome of the cancel-reason request into at most one call on the view model's
 * listener, and none when that listener is null. onFailure covers requests that got no response,
 * while onResponse splits on whether the response counts as successful. A successful body is
 * dispatched on its responseCode: 1 delivers the reasons, 1048 a plain message, 1174
 * onRequestFailed, 1287 onSessionInvalid, 1000 a joined error list, and any other code showError.
 * A failed response has its error body parsed by hand into a BaseResponse and shown as a message,
 * a joined error list or a fixed 500 error, and read or parse failures all map to the
 * no-connection string.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.OrderCancelCallback;
import app.ecommerce.callback.SessionCallback;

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

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the cancel-reason request. Every result goes to viewModel.listener, which
 * is used here as ApiListener, OrderCancelCallback, BaseCallback and SessionCallback, so its type
 * must be assignable to all four.
 */
public final class OrderDetailCancelReasonCallback implements Callback<OrderCancelReasonResponse> {
    /**
     * Read afresh in every branch of every callback, so the listener current when the response
     * arrives is the one notified, not the one set when the call was made.
     */
    public final OrderDetailViewModel viewModel;

    /**
     * Only keeps the reference; nothing is read from the view model until a callback runs.
     */
    public OrderDetailCancelReasonCallback(OrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * This runs when no HTTP response arrived at all. The cause is dropped and only a generic
     * network error is shown; with no listener attached nothing happens.
     */
    @Override
    public void onFailure(Call<OrderCancelReasonResponse> call, Throwable error) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(error, "t");
        ApiListener apiListener = this.viewModel.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    /**
     * Runs once for each response that did arrive, whatever its HTTP status. The listener is
     * looked up inside each branch, so a null listener ends that branch silently, while on most
     * branches a null message or code throws NullPointerException from Objects.requireNonNull.
     */
    @Override
    public void onResponse(Call<OrderCancelReasonResponse> call, Response<OrderCancelReasonResponse> response) {
        // When this flag is true the typed body is read; otherwise the raw error body is parsed as
        // JSON below.
        boolean successful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        // Collects the messages for code 1000 and for the error body. It is also the empty
        // fallback when a 1287 response has no message.
        String errorMessages = "";
        if (successful) {
            OrderCancelReasonResponse reasonResponse = response.body();
            // A successful response must carry a body; a null body throws here.
            Objects.requireNonNull(reasonResponse);
            Integer responseCode = reasonResponse.getResponseCode();
            // Every code test checks for null before unboxing, so a null code falls through to the
            // final else.
            if (responseCode != null && responseCode == 1) {
                // Code 1 is the only branch that hands the whole response object to the listener;
                // every other branch passes text, with or without a code.
                OrderCancelCallback orderCancelCallback = this.viewModel.listener;
                if (orderCancelCallback != null) {
                    orderCancelCallback.onOrderCancelReasons(reasonResponse);
                }
            } else if (responseCode != null && responseCode == -1) {
                // For -1 the body's own code is forwarded, so showError receives -1 as its code.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String responseMessage = reasonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    Integer code = reasonResponse.getResponseCode();
                    Objects.requireNonNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                // 1048 goes to showMessage rather than showError and carries no code.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String responseMessage = reasonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1174) {
                // 1174 goes to onRequestFailed with the message alone; a null message throws
                // before the listener is called.
                BaseCallback baseCallback = this.viewModel.listener;
                if (baseCallback != null) {
                    String responseMessage = reasonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1287) {
                // Unlike the -1, 1048 and 1174 branches, a missing message here does not throw.
                SessionCallback sessionCallback = this.viewModel.listener;
                if (sessionCallback != null) {
                    String responseMessage = reasonResponse.getResponseMessage();
                    // A missing message is passed on as "" rather than null.
                    sessionCallback.onSessionInvalid(responseMessage != null ? responseMessage : errorMessages);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Any exception thrown while building the message is swallowed, so nothing is
                // shown then. A null error list counts as an empty one.
                try {
                    // A non-empty list is joined and shown with the body's code; an empty or
                    // missing list shows the response message with code 1000 instead.
                    if (reasonResponse.getError() != null) {
                        if (reasonResponse.getError().size() > 0) {
                            ApiListener apiListener = this.viewModel.listener;
                            if (apiListener != null) {
                                List<ErrorResponse> errors = reasonResponse.getError();
                                Intrinsics.checkNotNullParameter(errors, "list");
                                // The size is taken once before the loop, so the list must not
                                // change while the messages are joined.
                                int size = errors.size();

                                // Each message is followed by "\n", so "A" and "B" give "A\nB\n".
                                // A null message is appended as the text "null".
                                for (int index = 0; index < size; ++index) {
                                    errorMessages = new StringBuilder().append(errorMessages).append(errors.get(index).getErrorMessage()).append("\n").toString();
                                }

                                // The code is read from the body again, and in this branch it is
                                // 1000, so for errors "Out of stock" and "Try later" the call is
                                // showError("Out of stock\nTry later\n", 1000).
                                Integer code = reasonResponse.getResponseCode();
                                Objects.requireNonNull(code);
                                apiListener.showError(errorMessages, code);
                            }
                        } else {
                            ApiListener apiListener = this.viewModel.listener;
                            if (apiListener != null) {
                                // With an empty error list, a null message becomes the text "null"
                                // through String.valueOf.
                                apiListener.showError(String.valueOf(reasonResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = this.viewModel.listener;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(reasonResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Any code without its own branch, for example 2, is shown unchanged as
                // showError(message, 2); a null code or a null message throws NullPointerException
                // instead.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String responseMessage = reasonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    Integer code = reasonResponse.getResponseCode();
                    Objects.requireNonNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        } else {
            // Non-2xx status: the error body is expected to be a BaseResponse JSON object.
            try {
                // A missing error body throws NullPointerException, which none of the catch
                // clauses below handle, so it leaves onResponse.
                ResponseBody errorBody = response.errorBody();
                Objects.requireNonNull(errorBody);
                // string() reads the whole body at once; an IOException here is reported as no
                // connection.
                String errorJson = errorBody.string();
                StringReader reader = new StringReader(errorJson);

                JsonElement element;
                // Parses the whole document: trailing content after the first JSON value is
                // rejected, and reader errors are rewrapped as Gson exceptions so the outer catch
                // clauses handle them.
                try {
                    // For {"responseCode":1048,"responseMessage":"Wait"} this yields an object
                    // element, the trailing check passes, and the code below calls
                    // showMessage("Wait").
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(element);
                    // A JsonNull result skips the trailing-content check.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }

                // The mapping uses a fresh default Gson, not the lenient one configured in
                // OrderDetailViewModel. A body that is only null parses to JsonNull, which Gson
                // maps to a null BaseResponse.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // A null result becomes a JsonSyntaxException, so it reaches the same
                // no-connection handler as unparsable JSON.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // 1048 is tested before the error list, so it wins even when errors are present.
                if (responseCode != null && responseCode == 1048) {
                    ApiListener apiListener = this.viewModel.listener;
                    if (apiListener != null) {
                        String responseMessage = baseResponse.getResponseMessage();
                        Objects.requireNonNull(responseMessage);
                        apiListener.showMessage(responseMessage);
                    }
                } else if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener = this.viewModel.listener;
                        if (apiListener != null) {
                            List<ErrorResponse> errors = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(errors, "list");
                            int size = errors.size();

                            for (int index = 0; index < size; ++index) {
                                errorMessages = new StringBuilder().append(errorMessages).append(errors.get(index).getErrorMessage()).append("\n").toString();
                            }

                            // Unlike the empty-list case, the body's own code is used here, and a
                            // null code throws NullPointerException, which escapes the catch
                            // clauses below. For errors "Bad size" and "Retry" with code 9, the
                            // call is showError("Bad size\nRetry\n", 9).
                            Integer code = baseResponse.getResponseCode();
                            Objects.requireNonNull(code);
                            apiListener.showError(errorMessages, code);
                        }
                    } else {
                        ApiListener apiListener = this.viewModel.listener;
                        if (apiListener != null) {
                            // An empty error list reports the message with a fixed 500, not the
                            // body's code.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // A missing error list is handled like an empty one: the message, or the text
                    // "null" if it is absent, is shown with code 500.
                    ApiListener apiListener = this.viewModel.listener;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                // The error body could not be read. All three handlers show the same no-connection
                // string with code 500.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                    // On all three failure paths the code passed is 500, whatever the HTTP status
                    // was.
                    apiListener.showError(message, 500);
                }
            } catch (JsonSyntaxException e) {
                // JsonSyntaxException extends JsonParseException, so this clause must stay before
                // the next one or the code no longer compiles.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(message, 500);
                }
            } catch (JsonParseException e) {
                // Also catches the JsonIOException raised by the parse above.
                ApiListener apiListener = this.viewModel.listener;
                if (apiListener != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(message, 500);
                }
            }
        }
    }
}
