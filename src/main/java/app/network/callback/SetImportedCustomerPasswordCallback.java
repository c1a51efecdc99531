/*
 * Maps the server's reply to a request that sets a password for an imported customer onto one call
 * on the presenter's view. When the shared helper accepts the response, code 1 reports success
 * with the body, -1 and unlisted codes show the message as an error, 1048 shows a plain message,
 * 1174 reports a failed request and 1000 shows the joined error list. A rejected response has its
 * error body parsed as a BaseResponse, where only 1048 is special and the rest fall to the
 * error-list checks with 500 as the default code.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.SetPasswordCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetImportedCustomerPasswordResponse;

import java.io.IOException;
import java.util.List;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit invokes one of the two methods per enqueued call; the presenter is the only state kept.
 */
public final class SetImportedCustomerPasswordCallback implements
        Callback<SetImportedCustomerPasswordResponse> {
    /**
     * Its view field is read on every callback, so a view cleared meanwhile turns each result into
     * a no-op.
     */
    public final OrderApiViewModel presenter;

    public SetImportedCustomerPasswordCallback(
            OrderApiViewModel setImportedCustomerPasswordPresenter) {
        presenter = setImportedCustomerPasswordPresenter;
    }

    @Override
    public void onResponse(Call<SetImportedCustomerPasswordResponse> call,
                           Response<SetImportedCustomerPasswordResponse> response) {
        // Only filled on the two list paths, where it is reset before joining.
        String errorStrResponse = "";
        // A false result skips the body entirely and routes to the error-body parsing below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            // Throws NullPointerException on a null body instead of passing it to the cast.
            Intrinsics.checkNotNull(body);
            SetImportedCustomerPasswordResponse body1 = (SetImportedCustomerPasswordResponse) body;
            // Branches are checked in order; exactly 1000 is the only code that reaches the final
            // else.
            if (body1.getResponseCode() != null && body1.getResponseCode() == 1) {
                // The view must implement SetPasswordCallback or the cast throws
                // ClassCastException; a null view passes the cast and is skipped below.
                SetPasswordCallback baseCallback =
                        (SetPasswordCallback) presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    baseCallback.onImportedCustomerPasswordSet(str, body1);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == -1) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    Integer num = body1.getResponseCode();
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    // The code goes out unchanged, so the view gets showError(message, -1).
                    baseCallback.showError(str, intValue);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1048) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    // 1048 is a message for the user, not an error, so no code accompanies it.
                    baseCallback.showMessage(str);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1174) {
                // For 1174 the view must also be a BaseCallback; the text goes to onRequestFailed.
                app.ecommerce.callback.BaseCallback baseCallback =
                        (app.ecommerce.callback.BaseCallback) presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    baseCallback.onRequestFailed(str);
                }
            } else if (body1.getResponseCode() == null || body1.getResponseCode() != 1000) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    Integer num = body1.getResponseCode();
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    baseCallback.showError(str, intValue);
                }
            } else {
                try {
                    // Code 1000 with no error list is reported like an empty list.
                    if (body1.getError() == null) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            String str = String.valueOf(body1.getResponseMessage());
                            baseCallback.showError(str, 1000);
                        }
                        // Stops here so the size check below never sees a null list.
                        return;
                    }
                    if (body1.getError().size() > 0) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            List<ErrorResponse> list = body1.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            errorStrResponse = "";
                            int size = list.size();
                            // Each message gets a trailing newline: two messages A and B become A,
                            // newline, B, newline; a null message adds the text null.
                            for (int i = 0; i < size; i = i + 1) {
                                errorStrResponse = Intrinsics.stringPlus(Intrinsics.stringPlus(errorStrResponse
                                        , list.get(i).getErrorMessage()), "\n");
                            }
                            // This is always 1000, the only code that reaches this branch.
                            Integer num3 = body1.getResponseCode();
                            Intrinsics.checkNotNull(num3);
                            int intValue = num3;
                            baseCallback.showError(errorStrResponse, intValue);
                        }
                    } else {
                        // An empty list falls back to the top-level message with code 1000.
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            String str = String.valueOf(body1.getResponseMessage());
                            baseCallback.showError(str, 1000);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // The error JSON is read into BaseResponse, so only code, message and error list
            // matter.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // May throw IOException, handled by the first catch.
                String errorStr = errorBody.string();
                JsonElement parse = JsonParser.parseString(errorStr);
                Gson gson2 = new Gson();
                BaseResponse errorResponse = gson2.fromJson(parse, BaseResponse.class);
                // An empty or JSON-null body gives a null result from Gson; throwing here reuses
                // the parse-failure fallback.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // Only 1048 becomes a plain message on this path; any other code, 1174 included,
                // goes on to the error-list checks.
                if (errorResponse.getResponseCode() != null && errorResponse.getResponseCode() == 1048) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        String  strRes = errorResponse.getResponseMessage();
                        Intrinsics.checkNotNull(strRes);
                        baseCallback.showMessage(strRes);
                    }
                } else if (errorResponse.getError() == null) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        String  strRes = String.valueOf(errorResponse.getResponseMessage());
                        baseCallback.showError(strRes, 500);
                    }
                } else if (errorResponse.getError().size() > 0) {
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback != null) {
                        List<ErrorResponse> list = errorResponse.getError();
                        Intrinsics.checkNotNullParameter(list, "list");
                        errorStrResponse = "";
                        int size = list.size();
                        for (int i = 0; i < size; i = i + 1) {
                            errorStrResponse =
                                    Intrinsics.stringPlus(
                                            Intrinsics.stringPlus(errorStrResponse,
                                                    list.get(i).getErrorMessage()),
                                            "\n");
                        }
                        // The list case passes the body's own code, which must be non-null.
                        Integer num = errorResponse.getResponseCode();
                        Intrinsics.checkNotNull(num);
                        int intValue = num;
                        baseCallback.showError(errorStrResponse, intValue);
                    }
                } else {
                    // An empty list is handled like a missing one, with code 500.
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback == null) {
                        return;
                    }
                    String str = String.valueOf(errorResponse.getResponseMessage());
                    baseCallback.showError(str, 500);
                }
            } catch (IOException e2) {
                // Reading the error body failed; the no-connection text is shown with 500.
                ApiListener baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    String noActiveConnection = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(noActiveConnection, 500);
                }
            } catch (JsonSyntaxException e3) {
                ApiListener baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    String noActiveConnection = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(noActiveConnection,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(noActiveConnection, 500);
                }
            } catch (JsonParseException unused) {
                // Covers the empty-body case thrown above and other Gson parse errors, with the
                // same text and code as the two catches before it.
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String strResponse = ProOneApp.getInstance().getString(
                            R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(strResponse,
                            "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    baseCallback.showError(strResponse, 500);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SetImportedCustomerPasswordResponse> call, Throwable t) {
        // Null arguments throw before the view is read.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The failure cause is dropped; the view only gets its generic network error.
        ApiListener baseCallback = presenter.view;
        if (baseCallback != null) {
            baseCallback.showNetworkError();
        }
    }
}
