/*
 * Turns the Retrofit result of an order-detail request into at most one call on the owner's
 * presenter. onFailure handles transport errors. onResponse first splits on HTTP success: a 2xx
 * body is routed by its own responseCode, and any other status is routed by the error body parsed
 * as BaseResponse. Each branch reads owner.presenter again and skips the call when it is null.
 * Every path ends after a single presenter call, so one request gives the screen one result.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.OrderCancelCallback;
import app.ecommerce.callback.SessionCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes an order-detail result to the owner's presenter. The presenter is read here as
 * ApiListener, OrderCancelCallback, SessionCallback and BaseCallback, so its type must implement
 * all four. Every call is skipped when presenter is null, so a result arriving after it is cleared
 * is dropped.
 */
public final class CancelOrderCallback implements Callback<OrderDetailResponse> {
    /**
     * Only the reference is kept, so the presenter is looked up when the reply arrives, not when
     * the request is sent. A presenter attached or cleared in between is the one that counts.
     */
    public final OrderDetailViewModel owner;

    /**
     * The owner is not checked here. A null owner throws NullPointerException at the first
     * presenter lookup inside a callback.
     */
    public CancelOrderCallback(OrderDetailViewModel ecommerceServiceViewModel) {
        this.owner = ecommerceServiceViewModel;
    }

    @Override
    public void onFailure(Call<OrderDetailResponse> call, Throwable th) {
        // Any transport failure, including a cancelled call, gets the same network error.
        ApiListener apiListener = this.owner.presenter;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
        // Retrofit counts status codes 200 to 299 as successful. Any other status, such as 404 or
        // 500, takes the error-body path below.
        if (response.isSuccessful()) {
            OrderDetailResponse orderDetailResponse = response.body();
            // A successful HTTP response must carry a body. An empty one throws
            // NullPointerException out of this callback.
            Objects.requireNonNull(orderDetailResponse);
            OrderDetailResponse orderDetailResponse2 = orderDetailResponse;
            // This is the server's own result code inside the body, separate from the HTTP status.
            // A 200 reply can still carry an error code such as 1174.
            Integer responseCode = orderDetailResponse2.getResponseCode();
            // Code 1 hands the message and response to onOrderCancelled. The message must be
            // non-null.
            if (responseCode != null && responseCode.intValue() == 1) {
                OrderCancelCallback orderCancelCallback = this.owner.presenter;
                if (orderCancelCallback != null) {
                    String responseMessage = orderDetailResponse2.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    orderCancelCallback.onOrderCancelled(responseMessage, orderDetailResponse2);
                }
            } else if (responseCode == null || responseCode.intValue() != -1) {
                // The codes below are checked in turn: 1048 shows a plain message, 1174 reports a
                // failed request, 1287 an invalid session, 1000 joined field errors, and anything
                // else a generic error. Code -1 goes to the last else, which behaves the same as
                // that generic case.
                int index = 0;
                // A null code passes every inequality test in this chain and ends in the generic
                // branch. There, requireNonNull on the code throws if a presenter is attached.
                if (responseCode == null || responseCode.intValue() != 1048) {
                    if (responseCode == null || responseCode.intValue() != 1174) {
                        if (responseCode == null || responseCode.intValue() != 1287) {
                            if (responseCode == null || responseCode.intValue() != 1000) {
                                ApiListener apiListener = this.owner.presenter;
                                if (apiListener != null) {
                                    String responseMessage2 = orderDetailResponse2.getResponseMessage();
                                    Objects.requireNonNull(responseMessage2);
                                    Integer responseCode2 = orderDetailResponse2.getResponseCode();
                                    Objects.requireNonNull(responseCode2);
                                    // Passes the body's own code through unchanged. For example,
                                    // code 42 with message "x" becomes showError("x", 42).
                                    apiListener.showError(responseMessage2, responseCode2);
                                    return;
                                }
                                return;
                            }
                            // With code 1000 a null error list is handled like an empty one. Any
                            // exception thrown in this block is dropped.
                            try {
                                // getError() is called again on each use, so the list is read
                                // fresh each time rather than cached.
                                if (orderDetailResponse2.getError() != null) {
                                    if (orderDetailResponse2.getError().size() > 0) {
                                        ApiListener apiListener2 = this.owner.presenter;
                                        if (apiListener2 != null) {
                                            List<ErrorResponse> error = orderDetailResponse2.getError();
                                            // The size is read once before the loop, so the join
                                            // covers exactly the entries present at that moment.
                                            int size = error.size();
                                            String str = "";
                                            // Join all error messages, one per line
                                            while (index < size) {
                                                // Each message ends in a newline, so errors "a" and
                                                // "b" become "a\nb\n".
                                                str = str + error.get(index).getErrorMessage() + "\n";
                                                index++;
                                            }
                                            Integer responseCode3 = orderDetailResponse2.getResponseCode();
                                            Objects.requireNonNull(responseCode3);
                                            // This block is reached only for code 1000, so the
                                            // value passed here is always 1000. requireNonNull
                                            // cannot fail at this point.
                                            apiListener2.showError(str, responseCode3);
                                            return;
                                        }
                                        return;
                                    }
                                    // An empty error list falls back to the response message with
                                    // code 1000. A null message shows as "null".
                                    ApiListener apiListener3 = this.owner.presenter;
                                    if (apiListener3 != null) {
                                        // Shows the literal 1000, which equals the response code
                                        // in this branch.
                                        apiListener3.showError(String.valueOf(orderDetailResponse2.getResponseMessage()), 1000);
                                    }
                                } else {
                                    ApiListener apiListener3 = this.owner.presenter;
                                    if (apiListener3 != null) {
                                        apiListener3.showError(String.valueOf(orderDetailResponse2.getResponseMessage()), 1000);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            return;
                        } else {
                            // Code 1287, an invalid session, is the one error path that
                            // substitutes a value for a null message instead of throwing.
                            SessionCallback sessionCallback = this.owner.presenter;
                            if (sessionCallback != null) {
                                String responseMessage3 = orderDetailResponse2.getResponseMessage();
                                // A missing message is passed on as an empty string rather than
                                // throwing.
                                if (responseMessage3 == null) {
                                    responseMessage3 = "";
                                }
                                sessionCallback.onSessionInvalid(responseMessage3);
                                return;
                            }
                            return;
                        }
                    } else {
                        // Code 1174 goes to onRequestFailed with the message alone and no code. A
                        // null message throws before the call.
                        BaseCallback baseCallback = this.owner.presenter;
                        if (baseCallback != null) {
                            String responseMessage4 = orderDetailResponse2.getResponseMessage();
                            Objects.requireNonNull(responseMessage4);
                            baseCallback.onRequestFailed(responseMessage4);
                            return;
                        }
                        return;
                    }
                }
                // Reached only for code 1048, because every other branch nested above returns
                // first.
                ApiListener apiListener4 = this.owner.presenter;
                if (apiListener4 != null) {
                    String responseMessage5 = orderDetailResponse2.getResponseMessage();
                    Objects.requireNonNull(responseMessage5);
                    apiListener4.showMessage(responseMessage5);
                }
            } else {
                // Code -1 is the only code that reaches here. Its message and code are shown as a
                // generic error.
                ApiListener apiListener5 = this.owner.presenter;
                if (apiListener5 != null) {
                    String responseMessage6 = orderDetailResponse2.getResponseMessage();
                    Objects.requireNonNull(responseMessage6);
                    Integer responseCode4 = orderDetailResponse2.getResponseCode();
                    Objects.requireNonNull(responseCode4);
                    apiListener5.showError(responseMessage6, responseCode4);
                }
            }
        } else {
            // For a non-2xx response, the error body is parsed as BaseResponse. Only code 1048 and
            // the error list are checked, and every other error is reported with code 500.
            try {
                // A missing error body throws NullPointerException here. None of the catch blocks
                // below handle it, so it leaves the callback.
                ResponseBody errorBody = response.errorBody();
                Objects.requireNonNull(errorBody);
                // Reading the body consumes it, so it can be read only once.
                String json = errorBody.string();
                // Malformed text makes parseString throw JsonSyntaxException. A body that parses
                // to JSON null makes fromJson return null, which the check below turns into the
                // same exception.
                BaseResponse baseResponse = new Gson().fromJson(JsonParser.parseString(json), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body");
                }
                Integer responseCode5 = baseResponse.getResponseCode();
                // As on the success path, code 1048 shows the message without an error code.
                if (responseCode5 != null && responseCode5.intValue() == 1048) {
                    ApiListener apiListener6 = this.owner.presenter;
                    if (apiListener6 != null) {
                        String responseMessage7 = baseResponse.getResponseMessage();
                        Objects.requireNonNull(responseMessage7);
                        apiListener6.showMessage(responseMessage7);
                    }
                } else if (baseResponse.getError() != null) {
                    // An error list with entries is joined one message per line. For example, "a"
                    // and "b" become "a\nb\n".
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener7 = this.owner.presenter;
                        if (apiListener7 != null) {
                            List<ErrorResponse> error2 = baseResponse.getError();
                            int size2 = error2.size();
                            String str2 = "";
                            // Join all error messages, one per line
                            for (int i2 = 0; i2 < size2; i2++) {
                                str2 = str2 + error2.get(i2).getErrorMessage() + "\n";
                            }
                            // The parsed code must be present here. If it is null, requireNonNull
                            // throws NullPointerException, which is not caught.
                            Integer responseCode6 = baseResponse.getResponseCode();
                            Objects.requireNonNull(responseCode6);
                            apiListener7.showError(str2, responseCode6);
                        }
                    } else {
                        ApiListener apiListener8 = this.owner.presenter;
                        if (apiListener8 != null) {
                            // An empty error list reports code 500 whatever code the body carried.
                            // A null message shows as "null".
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener9 = this.owner.presenter;
                    if (apiListener9 != null) {
                        // A null error list is treated the same way as an empty one.
                        apiListener9.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                // A failed read and malformed JSON both show the no-connection text with code 500.
                ApiListener apiListener10 = this.owner.presenter;
                if (apiListener10 != null) {
                    apiListener10.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException e) {
                // JsonSyntaxException extends JsonParseException, so it must be caught first.
                // Swapping the two catch blocks does not compile.
                ApiListener apiListener11 = this.owner.presenter;
                if (apiListener11 != null) {
                    apiListener11.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException e) {
                ApiListener apiListener12 = this.owner.presenter;
                if (apiListener12 != null) {
                    // Parse failures that are not syntax errors end the same way as malformed
                    // JSON.
                    apiListener12.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }
}
