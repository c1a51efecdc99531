/*
 * Receives the Retrofit result of a customer profile request and routes it to the presenter's
 * view. A transport failure goes to showNetworkError. An HTTP success is branched on the body's
 * response code. Otherwise the error body is read as text, parsed into a BaseResponse and branched
 * on its code and error list. Every route reads presenter.view first and does nothing when it is
 * null, so a detached view drops the result. I/O and Gson failures while reading the error body
 * all end as a no-connection error with code 500.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter's view is read as app.ecommerce.callback.CustomerProfileCallback, ApiListener and
 * BaseCallback, so whatever is assigned to it must implement all three.
 */
public final class ViewCustomerProfileCallback implements Callback<ViewCustomerProfileResponse> {
    /**
     * Read afresh on every callback, so the view present when the response arrives gets the
     * result, not the one present when the request was made.
     */
    public final CustomerProfileViewModel presenter;

    public ViewCustomerProfileCallback(CustomerProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ViewCustomerProfileResponse> call, Throwable t) {
        // Kotlin-style null checks: a null argument throws a NullPointerException naming the
        // parameter.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            // Retrofit calls onFailure for I/O problems such as no connection or a timeout, and
            // when building the request or processing the response throws. All of these show the
            // same network error.
            apiListener.showNetworkError();
        }
    }

    /**
     * Body codes: 1 success, -1 and unknown codes are errors with the server code, 1048 a plain
     * message, 1174 a status message, 1000 an error list. When CommonUtils.isSuccessfulResponse is
     * false the error body is parsed instead.
     */
    @Override // retrofit2.Callback
    public void onResponse(Call<ViewCustomerProfileResponse> call, Response<ViewCustomerProfileResponse> response) {
        // Collects error messages in the code 1000 branch and in the error-list branch. Only one
        // of them runs per response, so it always starts empty.
        String str = "";
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            ViewCustomerProfileResponse customerResponse = response.body();
            // A successful response without a body throws a NullPointerException here, which is
            // not caught.
            Intrinsics.checkNotNull(customerResponse);
            // The code is boxed and may be null. Every branch compares it null-safely, so a null
            // code falls through to the final else.
            Integer responseCode = customerResponse.getResponseCode();
            if (responseCode != null && responseCode.intValue() == 1) {
                app.ecommerce.callback.CustomerProfileCallback cus = this.presenter.view;
                if (cus != null) {
                    String responseMessage2 = customerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage2);
                    // Code 1 passes the message together with the whole response. A null message
                    // throws before the view is called.
                    cus.onViewCustomerProfile(responseMessage2, customerResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = customerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = customerResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    // Code -1 is handled like an unknown code: the message and the code, read
                    // again from the body, go to showError.
                    apiListener.showError(responseMessage, responseCode2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = customerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Code 1048 shows only the message, with no code, through showMessage.
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                // On a successful body, 1174 goes to onStatusMessage, while the same code in an
                // error body is shown through showMessage.
                BaseCallback statusListener = this.presenter.view;
                if (statusListener != null) {
                    String responseMessage = customerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    statusListener.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // The try also wraps the showError calls, so an exception from the view in this
                // branch is swallowed too; a null error list counts as an empty one.
                try {
                    if (customerResponse.getError() != null) {
                        if (customerResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                List<ErrorResponse> list = customerResponse.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                // The size is taken once before the loop. A null errorMessage is
                                // appended as the text "null", because stringPlus concatenates
                                // String.valueOf of its arguments.
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    // Each message ends with its own newline: errors "A" and "B"
                                    // give "A\nB\n".
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list.get(i).getErrorMessage()), "\n");
                                }
                                Integer responseCode2 = customerResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode2);
                                // The code passed here is always 1000, since only that value
                                // reaches this branch.
                                apiListener.showError(str, responseCode2);
                            }
                        } else {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                // With an empty list the response message is shown under code
                                // 1000; String.valueOf turns a null message into "null" rather
                                // than throwing.
                                apiListener.showError(String.valueOf(customerResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(customerResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                    // failures while reading the error list are ignored
                }
            } else {
                // Any other code, null included, ends here; a null message or code throws before
                // showError.
                ApiListener apiListener3 = this.presenter.view;
                if (apiListener3 != null) {
                    String responseMessage = customerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = customerResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener3.showError(responseMessage, responseCode2);
                }
            }
        } else {
            // IOException from reading the body and Gson exceptions from parsing are caught below.
            // Any other exception, such as a NullPointerException from a missing field, leaves
            // onResponse.
            try {
                // A null error body throws a NullPointerException, which none of the catch clauses
                // below handle.
                ResponseBody errorResponse = response.errorBody();
                Intrinsics.checkNotNull(errorResponse);
                // string() consumes the body and works only once.
                String errorJson = errorResponse.string();
                Reader charStream = new StringReader(errorJson);
                JsonElement parse = JsonParser.parseReader(charStream);
                // An empty body or a JSON null literal parses to JsonNull, which fromJson maps to
                // null. The check below turns that case into a JsonParseException so it reaches
                // the catch clauses.
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(parse, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode3 = baseResponse.getResponseCode();
                // codes 1048 and 1174 are shown as a plain message
                if (responseCode3 == null || responseCode3.intValue() != 1048) {
                    Integer responseCode4 = baseResponse.getResponseCode();
                    if (responseCode4 == null || responseCode4.intValue() != 1174) {
                        // Only codes other than 1048 and 1174 reach the error-list checks, and a
                        // null code counts as other. For example, code 422 with errors ["A"] calls
                        // showError("A\n", 422).
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener apiListener4 = this.presenter.view;
                                // Returning here skips the plain-message path below as well, so a
                                // null view shows nothing.
                                if (apiListener4 == null) {
                                    return;
                                }
                                List<ErrorResponse> list = baseResponse.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int size = list.size();
                                for (int i2 = 0; i2 < size; i2++) {
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list.get(i2).getErrorMessage()), "\n");
                                }
                                // The code is read from the error body, so a non-empty list with
                                // no code throws here before showError.
                                Integer responseCode5 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode5);
                                apiListener4.showError(str, responseCode5);
                                return;
                            }
                            ApiListener apiListener5 = this.presenter.view;
                            if (apiListener5 == null) {
                                return;
                            }
                            // An empty list falls back to the message under code 500, and so does
                            // a missing list below.
                            apiListener5.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        ApiListener apiListener6 = this.presenter.view;
                        if (apiListener6 == null) {
                            return;
                        }
                        // A missing error list is treated like an empty one: the message, or the
                        // text "null" when it is absent, is shown under code 500.
                        apiListener6.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                }
                // Every other path above returns, so only codes 1048 and 1174 reach this point;
                // dropping one of those returns would show this message as a second notice.
                ApiListener apiListener7 = this.presenter.view;
                if (apiListener7 != null) {
                    String responseMessage3 = baseResponse.getResponseMessage();
                    // For 1048 or 1174, a null message throws a NullPointerException here, and
                    // none of the catch clauses below handle it.
                    Intrinsics.checkNotNull(responseMessage3);
                    apiListener7.showMessage(responseMessage3);
                }
            } catch (IOException e) {
                ApiListener apiListener8 = this.presenter.view;
                if (apiListener8 != null) {
                    // The text comes from the application instance's resources, so it is available
                    // even though the view supplies no context.
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    // Only checks that the string is non-null. The second argument is the label
                    // used in the exception message if it is not.
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    // IOException here can only come from reading the error body with string(). It
                    // is shown as lost connectivity under code 500.
                    apiListener8.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                // JsonSyntaxException extends JsonParseException, so this catch must come first;
                // reversing the two does not compile.
                ApiListener apiListener9 = this.presenter.view;
                if (apiListener9 != null) {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener9.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                // Catches the exception thrown above for an empty body and other Gson failures,
                // such as JsonIOException from the reader. It shows the same no-connection message
                // under code 500.
                ApiListener apiListener10 = this.presenter.view;
                if (apiListener10 != null) {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener10.showError(string3, 500);
                }
            }
        }
    }
}
