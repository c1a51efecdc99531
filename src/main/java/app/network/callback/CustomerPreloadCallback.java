/*
 * Handles the Retrofit result of the customer preload request and turns it into at most one call
 * on the presenter's view, or none when the view is null. A transport failure goes to
 * showNetworkError. An accepted response is routed by its numeric responseCode: code 1 delivers
 * the body through onCustomerPreload, 1048 becomes a plain message, 1174 goes to onRequestFailed,
 * 1000 gathers the error list, and -1 or any other code shows the server message with that code. A
 * rejected response has its error body parsed into BaseResponse and routed much the same way,
 * while read or parse failures show a no-connection message with code 500.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;

import app.ecommerce.callback.CustomerProfileCallback;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomerPreloadCallback  implements Callback<CustomerPreloadResponse> {
    /**
     * The view is read from this presenter each time a callback runs and may be null, so every
     * branch checks it before calling and otherwise does nothing.
     */
    public final CustomerProfileViewModel presenter;

    public CustomerPreloadCallback(CustomerProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<CustomerPreloadResponse> call, Throwable t) {
        // Fails fast with an exception if Retrofit ever passes a null argument.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener v = presenter.view;
        if (v != null) {
            v.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<CustomerPreloadResponse> call, Response<CustomerPreloadResponse> response) {
        // The body path runs only when CommonUtils.isSuccessfulResponse returns true; otherwise
        // the error body is parsed in the else branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CustomerPreloadResponse response1 = response.body();
            // An accepted response must carry a body, or checkNotNull throws here before any view
            // call.
            Intrinsics.checkNotNull(response1);
            CustomerPreloadResponse body = response1;
            Integer responseCode = body.getResponseCode();
            // Each nested test peels off one code in the order 1, -1, 1048, 1174, 1000. The null
            // check comes first because comparing a null Integer with an int would unbox it and
            // throw. A null code falls through every level to the final else.
            if (responseCode == null || responseCode != 1) {
                if (responseCode == null || responseCode != -1) {
                    if (responseCode == null || responseCode != 1048) {
                        if (responseCode == null || responseCode != 1174) {
                            if (responseCode == null || responseCode != 1000) {
                                // Any code not matched above, such as 2, reaches here and goes to
                                // showError with the server message, so code 2 with message "x"
                                // calls showError("x", 2).
                                ApiListener v = presenter.view;
                                if (v != null) {
                                    String responseMessage = body.getResponseMessage();
                                    Intrinsics.checkNotNull(responseMessage);
                                    Integer responseCode1 = body.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode1);
                                    v.showError(responseMessage, responseCode1);
                                }
                            } else {
                                try {
                                    // With no error list, or an empty one, the server message is
                                    // shown instead. String.valueOf turns a null message into the
                                    // text "null" rather than throwing.
                                    if (body.getError() != null) {
                                        if (body.getError().size() > 0) {
                                            ApiListener v = presenter.view;
                                            if (v != null) {
                                                String errorMessage = "";
                                                List<ErrorResponse> list = body.getError();
                                                Intrinsics.checkNotNullParameter(list, "list");
                                                int size = list.size();
                                                // Appends each entry's message followed by a
                                                // newline, so errors "A" and "B" become "A\nB\n",
                                                // trailing newline included.
                                                for (int i = 0; i < size; i++) {
                                                    errorMessage = errorMessage + list.get(i).getErrorMessage() + "\n";
                                                }
                                                Integer responseCode1 = body.getResponseCode();
                                                Intrinsics.checkNotNull(responseCode1);
                                                v.showError(errorMessage, responseCode1);
                                            }
                                        } else {
                                            ApiListener v = presenter.view;
                                            if (v != null) {
                                                // The fixed 1000 equals the code that selected this
                                                // branch.
                                                v.showError(String.valueOf(body.getResponseMessage()), 1000);
                                            }
                                        }
                                    } else {
                                        ApiListener v = presenter.view;
                                        if (v != null) {
                                            v.showError(String.valueOf(body.getResponseMessage()), 1000);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            // Code 1174 goes to onRequestFailed with only the message and no code,
                            // so the view handles it apart from showError.
                            BaseCallback v = presenter.view;
                            if (v != null) {
                                String responseMessage = body.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage);
                                v.onRequestFailed(responseMessage);
                            }
                        }
                    } else {
                        // Code 1048 is shown as a plain message without a code.
                        ApiListener v = presenter.view;
                        if (v != null) {
                            String responseMessage = body.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage);
                            v.showMessage(responseMessage);
                        }
                    }
                } else {
                    // Code -1 is shown through showError with its code, the same call the
                    // unmatched codes make.
                    ApiListener v = presenter.view;
                    if (v != null) {
                        String responseMessage = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        Integer responseCode1 = body.getResponseCode();
                        Intrinsics.checkNotNull(responseCode1);
                        v.showError(responseMessage, responseCode1);
                    }
                }
            } else {
                // Only code 1 hands the parsed body to the view, together with its message, which
                // must be non-null.
                CustomerProfileCallback v = presenter.view;
                if (v!=null){
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    v.onCustomerPreload(responseMessage, body);
                }
            }
        } else {
            try {
                // The error body must be present. Reading it with string() can throw IOException,
                // which the first handler below catches.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The text is parsed to a tree first and then bound to BaseResponse, so malformed
                // JSON surfaces as a Gson exception.
                JsonElement jsonElement = JsonParser.parseString(errorBody.string());
                BaseResponse resp = new Gson().fromJson(jsonElement, BaseResponse.class);
                // A body that binds to null is turned into a JsonParseException so it reaches the
                // same no-connection handler as malformed JSON.
                if (resp == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = resp.getResponseCode();
                // Only codes other than 1048 and 1174 enter this block; those two skip it and
                // reach the showMessage call after it.
                if (responseCode == null || responseCode != 1048) {
                    Integer responseCode1 = resp.getResponseCode();
                    if (responseCode1 == null || responseCode1 != 1174) {
                        // A non-empty error list is joined one message per line, as in the body
                        // path; otherwise the server message is shown with code 500.
                        if (resp.getError() != null && resp.getError().size() > 0) {
                            ApiListener v = presenter.view;
                            if (v != null) {
                                String errorMessage = "";
                                List<ErrorResponse> list = resp.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    errorMessage = errorMessage + list.get(i).getErrorMessage() + "\n";
                                }

                                Integer responseCode2 = resp.getResponseCode();
                                Intrinsics.checkNotNull(responseCode2);
                                v.showError(errorMessage, responseCode2);
                            }
                        } else {
                            ApiListener v = presenter.view;
                            if (v != null) {
                                v.showError(String.valueOf(resp.getResponseMessage()), 500);
                            }
                        }
                        // Returning here keeps these codes from also reaching the showMessage call
                        // below.
                        return;
                    }
                }
                // Codes 1048 and 1174 are shown as a plain message.
                ApiListener v = presenter.view;
                if (v != null) {
                    String responseMessage = resp.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    v.showMessage(responseMessage);
                }
            } catch (IOException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    // The text comes from the app's string resources through the global
                    // application context.
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            } catch (JsonParseException e) {
                ApiListener v = presenter.view;
                if (v != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    v.showError(string, 500);
                }
            }
        }
    }
}
