/*
 * Delivers the outcome of the past-orders request to the view model's view, which is used as
 * ApiListener, PastOrderCallback, BaseCallback and SessionCallback. A successful response is
 * dispatched on its responseCode: 1 hands the message and body to onPastOrders, -1 and unknown
 * codes go to showError with that code, 1048 to showMessage, 1174 to onRequestFailed, 1287 to
 * onSessionInvalid, and 1000 to a joined error list. An unsuccessful response has its error body
 * parsed by hand into a BaseResponse, which yields a message, a joined error list or a 500 error.
 * Read and parse failures of that body all end in the same no-connection error.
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
import com.pelnolia.ecommerce.network.response.ecommerce.PastOrderResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import app.ecommerce.callback.PastOrderCallback;
import app.ecommerce.callback.SessionCallback;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a past-orders response or failure to presenter.view. Every branch does nothing when the
 * view is null, so a detached view gets no call.
 */
public final class PastOrderApiCallback implements Callback<PastOrderResponse> {

    /**
     * Only its view field is read, and it is read anew in every branch, so the view attached when
     * the response lands is the one notified.
     */
    public final PastOrderViewModel presenter;

    /**
     * No check is made here; a null presenter fails only later, when a callback reads its view.
     */
    public PastOrderApiCallback(PastOrderViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this instead of onResponse when the request could not complete, for example
     * on a timeout or a lost connection.
     */
    @Override
    public void onFailure(Call<PastOrderResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            // Any transport failure, whatever the Throwable, ends here with the same generic
            // network error.
            apiListener.showNetworkError();
        }
    }

    /**
     * Runs for every response that arrived, whatever its status. Each branch calls at most one
     * view method, and none when the view is null or when an exception is swallowed in the 1000
     * branch.
     */
    @Override
    public void onResponse(Call<PastOrderResponse> call, Response<PastOrderResponse> response) {
        // On success the Gson-converted body is used. Otherwise the error body is parsed by hand
        // below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            PastOrderResponse nPastOrderResponse = (PastOrderResponse) response.body();
            // Throws NullPointerException when the body is null, for example on a 204 reply.
            Intrinsics.checkNotNull(nPastOrderResponse);
            Integer responseCode = nPastOrderResponse.getResponseCode();
            // A null responseCode matches no branch and falls to the final else, where
            // checkNotNull(code) throws.
            if (responseCode != null && responseCode == 1) {
                // Code 1 alone gives the view the full response object along with its message.
                PastOrderCallback ecommerceApiListener = this.presenter.view;
                if (ecommerceApiListener != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    // A success reply without a message throws here instead of reaching the view.
                    Intrinsics.checkNotNull(responseMessage);
                    ecommerceApiListener.onPastOrders(responseMessage, nPastOrderResponse);
                }
            } else if (responseCode != null && responseCode == -1) {
                // For -1 the body's own code is forwarded, so showError receives -1.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = nPastOrderResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                // 1048 is the only successful code shown as a plain message, without a code.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1174) {
                // Here the view is used as BaseCallback, and a null message throws before
                // onRequestFailed runs.
                BaseCallback sessionExpiryCallback = this.presenter.view;
                if (sessionExpiryCallback != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    sessionExpiryCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1287) {
                SessionCallback sessionCallback = this.presenter.view;
                if (sessionCallback != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    // Only the 1287 branch tolerates a missing message, passing "" instead.
                    if (responseMessage == null) {
                        responseMessage = "";
                    }
                    sessionCallback.onSessionInvalid(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Any exception inside the 1000 branch is caught and dropped, so the view then
                // gets no call. A null error list counts as an empty one.
                try {
                    if (nPastOrderResponse.getError() != null) {
                        if (nPastOrderResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                List<ErrorResponse> list = nPastOrderResponse.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                StringBuilder sb = new StringBuilder();
                                // Each message gets a trailing newline: ["a", "b"] becomes
                                // "a\nb\n". A null message appends "null".
                                for (ErrorResponse errorResponse : list) {
                                    sb.append(errorResponse.getErrorMessage()).append("\n");
                                }
                                // This branch runs only for code 1000, so errors "Out of stock"
                                // and "Try later" produce showError("Out of stock\nTry later\n",
                                // 1000).
                                Integer code = nPastOrderResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(sb.toString(), code);
                            }
                        } else {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                // String.valueOf turns a missing message into the text "null". The
                                // code is fixed at 1000.
                                apiListener.showError(String.valueOf(nPastOrderResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        // This has the same outcome as an empty list: the message text with code
                        // 1000.
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(nPastOrderResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Any code without its own branch, for example 2, reaches the view unchanged as
                // showError(message, 2).
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nPastOrderResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = nPastOrderResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        } else {
            // string() consumes the error body, so it can be read only once.
            try {
                // A response with no error body throws NullPointerException, which is not among
                // the exceptions caught below, so it leaves onResponse.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // For a body {"responseCode":1048,"responseMessage":"Busy"} the steps below end in
                // showMessage("Busy").
                StringReader reader = new StringReader(errorBody.string());
                JsonElement fromJson;
                try {
                    // The catch clauses around this parse turn reader errors into Gson exceptions,
                    // which the handlers at the end of the method then catch.
                    JsonReader nJsonReader = new JsonReader(reader);
                    fromJson = JsonParser.parseReader(nJsonReader);
                    // Rejects trailing content after the first value, such as "{}x". A document
                    // holding only JSON null skips this check.
                    if (!(fromJson instanceof JsonNull) && nJsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // A fresh default Gson maps the element. A body that is only null parses to
                // JsonNull and maps to a null BaseResponse, which the next check turns into a
                // syntax error.
                BaseResponse baseResponse = new Gson().fromJson(fromJson, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // On the error path only 1048 is shown as a plain message. 1174 falls through to
                // the error-list or 500 handling.
                if (responseCode != null && responseCode == 1048) {
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener != null) {
                        String responseMessage = baseResponse.getResponseMessage();
                        // A 1048 error body without a message throws NullPointerException, which
                        // escapes the catch clauses.
                        Intrinsics.checkNotNull(responseMessage);
                        apiListener.showMessage(responseMessage);
                    }
                } else if (baseResponse.getError() != null) {
                    // Reached for any code other than 1048, including a missing code.
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            List<ErrorResponse> list = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            StringBuilder sb = new StringBuilder();
                            for (ErrorResponse errorResponse : list) {
                                sb.append(errorResponse.getErrorMessage()).append("\n");
                            }
                            // Here the body's own code is used, and a null code throws
                            // NullPointerException outside the handled exceptions. For errors
                            // ["x"] with code 9 the call is showError("x\n", 9).
                            Integer code = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);
                            apiListener.showError(sb.toString(), code);
                        }
                    } else {
                        // For {"responseMessage":"Down","error":[]} the call is showError("Down",
                        // 500).
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            // With an empty error list, 500 stands in as the code.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // A missing list behaves like an empty one: the message, or the text "null" if
                    // it is absent, is shown with code 500.
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    // Unreadable or non-JSON error bodies all show the no-connection text with
                    // code 500.
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                // Covers invalid JSON, trailing content and the null-body case raised above.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // Catches the JsonIOException raised when the reader fails during parsing, and any
                // other JsonParseException from the mapping.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            }
        }
    }
}
