/*
 * Routes the result of a registration Retrofit call to the listener in presenter.view, which is
 * used as an ApiListener, an EcommerceRegisterCallback and a BaseCallback. When
 * CommonUtils.isSuccessfulResponse accepts the response, the body's response code selects the
 * handler. Code 1 means registered, while -1, 1048, 1174, 1000 and any other code each report
 * failure in their own way. A rejected response has its error body read as text and parsed into a
 * BaseResponse, whose code and error list choose the message. onFailure handles calls that
 * produced no response at all.
 */
package app.network.callback;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.EcommerceRegisterCallback;
import app.net.listener.ApiListener;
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
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceRegisterResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<EcommerceRegisterResponse> {

    /**
     * View-model whose view field is read anew in each branch; when it is null the outcome is
     * dropped without notice.
     */
    public final PastOrdersViewModel presenter;

    public RegisterCallback(PastOrdersViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<EcommerceRegisterResponse> call, Response<EcommerceRegisterResponse> response) {
        // The body must be present here; Intrinsics.checkNotNull throws NullPointerException
        // otherwise.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            EcommerceRegisterResponse commetsResponse = response.body();
            Intrinsics.checkNotNull(commetsResponse);
            Integer responseCode = commetsResponse.getResponseCode();
            // Code 1 is the only success, and onRegistered gets both the message and the full
            // response.
            if (responseCode != null && responseCode == 1) {
                EcommerceRegisterCallback view = presenter.view;
                if (view != null) {
                    String responseMessages = commetsResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessages);
                    view.onRegistered(responseMessages,commetsResponse);
                }

            } else {
                // Code -1 is passed to showError unchanged, so the view receives -1 as the code.
                if (responseCode != null && responseCode == -1) {
                    ApiListener view = presenter.view;
                    if (view != null) {
                        String responseMessages = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessages);
                        view.showError(responseMessages, responseCode);
                    }
                } else if (responseCode != null && responseCode == 1048) {
                    ApiListener view = presenter.view;
                    if (view != null) {
                        String message = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        view.showMessage(message);
                    }
                } else if (responseCode != null && responseCode == 1174) {
                    BaseCallback view = presenter.view;
                    if (view != null) {
                        String msg = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(msg);
                        ((BaseCallback) view).onRequestFailed(msg);
                    }
                } else if (responseCode != null && responseCode == 1000) {
                    // Code 1000 joins every error entry, each followed by a newline: entries "a"
                    // and "b" give "a\nb\n". A null error list counts as an empty one.
                    String errorMessage;
                    try {
                        ApiListener view = presenter.view;
                        if (commetsResponse.getError() != null) {
                            if (commetsResponse.getError().size() > 0) {
                                if (view != null) {
                                    errorMessage = "";
                                    List<ErrorResponse> data = commetsResponse.getError();
                                    Iterator<ErrorResponse> iterator = data.iterator();
                                    while (iterator.hasNext()) {
                                        ErrorResponse error_response = iterator.next();
                                        errorMessage = errorMessage + error_response.getErrorMessage() + "\n";
                                    }
                                    // The joined text keeps its trailing newline and is shown with
                                    // code 1000.
                                    view.showError(errorMessage, responseCode);
                                }
                            } else {
                                if (view != null) {
                                    // An empty or missing error list falls back to the response
                                    // message, which String.valueOf renders as "null" when absent.
                                    view.showError(String.valueOf(commetsResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showError(String.valueOf(commetsResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception e) {
                        // failures while reporting the error list are ignored
                    }
                } else {
                    // Every other code is passed through with its own message; for example, code 5
                    // yields showError(message, 5).
                    ApiListener view = presenter.view;
                    if (view != null) {
                        String responseMessages = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessages);
                        Intrinsics.checkNotNull(responseCode);
                        view.showError(responseMessages, responseCode);
                    }
                }
            }

        } else {
            ApiListener view;
            Gson gson = new Gson();
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The whole error body is read into a String first, and string() can throw
                // IOException, which is caught below.
                String json = errorBody.string();
                // JsonParser rejects malformed text with JsonSyntaxException before Gson maps the
                // tree. A null mapping is raised as JsonParseException so it reaches the same
                // handling.
                JsonElement je1 = JsonParser.parseString(json);
                BaseResponse baseResponse = gson.fromJson(je1, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // Only code 1048 becomes a plain message. A non-empty error list is joined one
                // entry per line, as in the 1000 case, and shown with the body's own code, for
                // example 422. An empty or missing list gives the response message with code 500.
                if (errorCode != null && errorCode == 1048) {
                    view = presenter.view;
                    if (view != null) {
                        String message = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        view.showMessage(message);
                    }
                } else if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        view = presenter.view;
                        if (view != null) {
                            String errorList = "";
                            for (ErrorResponse errorResponse : baseResponse.getError()) {
                                errorList = errorList + errorResponse.getErrorMessage() + "\n";
                            }
                            Intrinsics.checkNotNull(errorCode);
                            view.showError(errorList, errorCode);
                        }
                    } else {
                        view = presenter.view;
                        if (view != null) {
                            view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    view = presenter.view;
                    if (view != null) {
                        view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                view = presenter.view;
                if (view != null) {
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException j) {
                view = presenter.view;
                if (view != null) {
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException j) {
                view = presenter.view;
                if (view != null) {
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * Runs when the call produced no HTTP response, so the view only gets showNetworkError.
     */
    @Override
    public void onFailure(Call<EcommerceRegisterResponse> call, Throwable t) {
        ApiListener view = presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
    }
}
