/*
 * Turns the server's reply to a save-or-update address request into one call on the presenter's
 * view. When the shared helper accepts the response, the body's code picks the path: 1 reports the
 * saved address, 1048 shows a plain message, 1174 reports a failed request, 1000 shows the joined
 * error list, and other codes show the server message as an error. Otherwise the error body is
 * parsed as a generic BaseResponse and routed in a similar way, with 500 as the code where no list
 * is given. Each path reads presenter.view afresh and does nothing when it is null.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;

import java.io.IOException;
import java.util.List;

import app.helpers.CommonUtils;
import app.ecommerce.callback.DeliveryAddressCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit calls exactly one of the two methods per enqueued call; the instance holds no state
 * besides the presenter it was built with.
 */
public final class SaveUpdateAddressCallback
        implements Callback<SaveUpdateAddressResponse> {
    /**
     * Only its view field is used, and it is read at every callback rather than cached, so a view
     * cleared after the request started is seen as null and the result is dropped.
     */
    public final DeliveryAddressApiViewModel presenter;

    public SaveUpdateAddressCallback(DeliveryAddressApiViewModel deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<SaveUpdateAddressResponse> call,
                           Response<SaveUpdateAddressResponse> response) {
        // Stays empty except on the 1000 path and the error-body list path, where it collects the
        // joined messages.
        String errorStrResponse = "";
        // The helper gets each argument paired with its parameter name; when it returns false, the
        // body is ignored and the error body is read instead.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            // The body must be non-null from here on; the check throws NullPointerException rather
            // than letting a null reach the cast.
            Intrinsics.checkNotNull(body);
            SaveUpdateAddressResponse body1 = (SaveUpdateAddressResponse) body;
            // Codes are tested in sequence, so order matters: 1, -1, 1048 and 1174 are handled
            // first, the next branch takes every other code, and only exactly 1000 reaches the
            // final else.
            if (body1.getResponseCode() != null && body1.getResponseCode() == 1) {
                // The view must implement DeliveryAddressCallback or the cast throws
                // ClassCastException; a null view casts without error and is caught by the check
                // below.
                DeliveryAddressCallback baseCallback =
                        (DeliveryAddressCallback) presenter.view;
                if (baseCallback != null) {
                    String str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    baseCallback.onAddressSaved(str, body1);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == -1) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    Integer num = body1.getResponseCode();
                    Intrinsics.checkNotNull(num);
                    int intValue = num;
                    // The code is forwarded unchanged, so the view receives showError(message,
                    // -1).
                    baseCallback.showError(str, intValue);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1048) {
                ApiListener baseCallback = presenter.view;
                if (baseCallback != null) {
                    String  str = body1.getResponseMessage();
                    Intrinsics.checkNotNull(str);
                    // 1048 is shown as a plain message, not an error, and no code is passed.
                    baseCallback.showMessage(str);
                }
            } else if (body1.getResponseCode() != null && body1.getResponseCode() == 1174) {
                // For 1174 the view must also implement BaseCallback; the message goes to
                // onRequestFailed instead of showError.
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
                    // Code 1000 without an error list is reported like an empty list.
                    if (body1.getError() == null) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            String str = String.valueOf(body1.getResponseMessage());
                            baseCallback.showError(str, 1000);
                        }
                        // Returning here keeps the size check below from running on a null list.
                        return;
                    }
                    if (body1.getError().size() > 0) {
                        ApiListener baseCallback = presenter.view;
                        if (baseCallback != null) {
                            List<ErrorResponse> list = body1.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            errorStrResponse = "";
                            int size = list.size();
                            // Each message is followed by a newline, the last one too: messages
                            // Name missing and Zip invalid give Name missing, newline, Zip
                            // invalid, newline; a null message is appended as the text null.
                            for (int i = 0; i < size; i = i + 1) {
                                errorStrResponse = Intrinsics.stringPlus(Intrinsics.stringPlus(errorStrResponse,
                                        list.get(i).getErrorMessage()), "\n");
                            }
                            // The code here is always 1000, since only that value reaches this
                            // branch.
                            Integer num3 = body1.getResponseCode();
                            Intrinsics.checkNotNull(num3);
                            int intValue = num3;
                            baseCallback.showError(errorStrResponse, intValue);
                        }
                    } else {
                        // An empty list is shown like a missing one: the top-level message with
                        // code 1000.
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
            // The raw error JSON is mapped onto BaseResponse, so only its code, message and error
            // list are used.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Reading the whole body can throw IOException, which the first catch below
                // handles.
                String errorStr = errorBody.string();
                JsonElement parse = JsonParser.parseString(errorStr);
                Gson gson2 = new Gson();
                BaseResponse errorResponse = gson2.fromJson(parse, BaseResponse.class);
                // Gson yields null for an empty or JSON-null body; rethrowing as
                // JsonParseException sends that case to the same fallback as malformed JSON.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // On this path both 1048 and 1174 become plain messages, and the message must be
                // non-null.
                if (errorResponse.getResponseCode() != null && errorResponse.getResponseCode() == 1048
                        || errorResponse.getResponseCode() != null && errorResponse.getResponseCode() == 1174) {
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
                        // The list case forwards the body's own code, which must be present,
                        // instead of 500.
                        Integer num = errorResponse.getResponseCode();
                        Intrinsics.checkNotNull(num);
                        int intValue = num;
                        baseCallback.showError(errorStrResponse, intValue);
                    }
                } else {
                    // An empty list is treated like a missing one: message with code 500.
                    ApiListener baseCallback = this.presenter.view;
                    if (baseCallback == null) {
                        return;
                    }
                    String str = String.valueOf(errorResponse.getResponseMessage());
                    baseCallback.showError(str, 500);
                }
            } catch (IOException e2) {
                // The only IOException source in the try is reading the error body; it is reported
                // with the no-connection text.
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
                // Catches the empty-body case thrown above and any other Gson parse failure; all
                // three catches show the same no-connection text with code 500.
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

    @Override // retrofit2.Callback
    public void onFailure(Call<SaveUpdateAddressResponse> call, Throwable t) {
        // A null argument throws here before the view is touched.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only the generic network error is shown; the Throwable is not passed to the view.
        ApiListener baseCallback = presenter.view;
        if (baseCallback != null) {
            baseCallback.showNetworkError();
        }
    }
}
