/*
 * Turns the result of a phone-number update request into calls on the presenter's delegate.
 * Transport failures go to showNetworkError. A response the helper reports as successful is routed
 * by its numeric responseCode to onPhoneNoUpdated, showError, showMessage or onRequestFailed. Any
 * other response has its raw error body parsed with Gson into a BaseResponse and routed by similar
 * rules. The delegate is read from the presenter at each dispatch, so while it is null the outcome
 * is dropped without notice.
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
import com.pelnolia.ecommerce.network.response.ecommerce.UpdatePhoneNoResponse;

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
 * The presenter's delegate is read as PhoneNoUpdateCallback, ApiListener and BaseCallback, so
 * whatever is assigned to it must implement all three.
 */
public final class UpdatePhoneNoCallback implements Callback<UpdatePhoneNoResponse> {
    /**
     * Presenter whose delegate receives every outcome; the delegate is not cached here, so
     * replacing or clearing it later affects responses that have not yet arrived.
     */
    public final CustomerPreloadViewModel presenter;

    public UpdatePhoneNoCallback(CustomerPreloadViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained; only a generic network error is
     * shown, and neither the throwable's message nor a code is passed on.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<UpdatePhoneNoResponse> call, Throwable t) {
        // Both checks throw if null is passed, before the delegate is touched.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.delegate;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<UpdatePhoneNoResponse> call, Response<UpdatePhoneNoResponse> response) {
        // Accumulator for joined error messages; at most one of the two loops below runs per call,
        // so it always starts empty there.
        String str = "";
        // The typed body is read only when the shared helper reports success; otherwise the raw
        // error body is parsed in the else branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            UpdatePhoneNoResponse updatePhoneNoResponse = response.body();
            // A successful response without a body stops here with a NullPointerException instead
            // of reaching any delegate method.
            Intrinsics.checkNotNull(updatePhoneNoResponse);
            Integer responseCode = updatePhoneNoResponse.getResponseCode();
            // Codes are compared one at a time against fixed values; 1 passes the body's message
            // together with the whole response to onPhoneNoUpdated.
            if (responseCode != null && responseCode.intValue() == 1) {
                app.ecommerce.callback.PhoneNoUpdateCallback listenerEcommerce = this.presenter.delegate;
                if (listenerEcommerce != null) {
                    String responseMessage = updatePhoneNoResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listenerEcommerce.onPhoneNoUpdated(responseMessage, updatePhoneNoResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                // For -1 the message and that same code go to showError, the same call the final
                // else branch makes.
                ApiListener apiListener = this.presenter.delegate;
                if (apiListener != null) {
                    String responseMessage = updatePhoneNoResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = updatePhoneNoResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, responseCode2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                // 1048 shows only the message, with no code, as the error-body path does for the
                // same value.
                ApiListener apiListener = this.presenter.delegate;
                if (apiListener != null) {
                    String responseMessage = updatePhoneNoResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                // 1174 is the only branch that uses the delegate as a BaseCallback, passing just
                // the message to onRequestFailed.
                BaseCallback statusListener = this.presenter.delegate;
                if (statusListener != null) {
                    String responseMessage = updatePhoneNoResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    statusListener.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // The catch below also swallows anything thrown by showError inside this branch; a
                // null error list counts as an empty one.
                try {
                    if (updatePhoneNoResponse.getError() != null) {
                        if (updatePhoneNoResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.delegate;
                            if (apiListener != null) {
                                List<ErrorResponse> list = updatePhoneNoResponse.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int size = list.size();
                                // Each entry's message is appended with a trailing newline:
                                // entries "Invalid number" and "Too short" give "Invalid
                                // number\nToo short\n", which is sent with the body's code.
                                for (int i = 0; i < size; i++) {
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list.get(i).getErrorMessage()), "\n");
                                }
                                Integer responseCode2 = updatePhoneNoResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode2);
                                apiListener.showError(str, responseCode2);
                            }
                        } else {
                            ApiListener apiListener = this.presenter.delegate;
                            if (apiListener != null) {
                                // With no entries the single response message is sent with a fixed
                                // 1000; String.valueOf turns a null message into the text "null"
                                // instead of throwing.
                                apiListener.showError(String.valueOf(updatePhoneNoResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = this.presenter.delegate;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(updatePhoneNoResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                    // failures while reading the error list are ignored
                }
            } else {
                // Every other non-null code shows the body's own message and code; both must be
                // non-null here.
                ApiListener apiListener = this.presenter.delegate;
                if (apiListener != null) {
                    String responseMessage = updatePhoneNoResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = updatePhoneNoResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    apiListener.showError(responseMessage, responseCode2);
                }
            }
        } else {
            // Reading and parsing share one try, so read failures and parse failures both end in
            // the catch blocks below.
            try {
                ResponseBody errorResponse = response.errorBody();
                Intrinsics.checkNotNull(errorResponse);
                // string() reads the whole error body into memory; a read failure raises
                // IOException and lands in the first catch.
                String errorJson = errorResponse.string();
                Reader charStream = new StringReader(errorJson);
                JsonElement parse = JsonParser.parseReader(charStream);
                // Gson maps the parsed tree onto BaseResponse and gives null for a JSON null
                // element; that null is turned into a JsonParseException so it takes the same
                // fallback as malformed JSON.
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(parse, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode3 = baseResponse.getResponseCode();
                // Here only 1048 shows a plain message; every other code, including a missing one,
                // goes through the error list.
                if (responseCode3 == null || responseCode3.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.delegate;
                            if (apiListener != null) {
                                List<ErrorResponse> list2 = baseResponse.getError();
                                Intrinsics.checkNotNullParameter(list2, "list");
                                int size2 = list2.size();
                                // Same joining as in the success path, e.g. one entry "Taken"
                                // gives "Taken\n", sent with the error body's own code.
                                for (int i2 = 0; i2 < size2; i2++) {
                                    str = Intrinsics.stringPlus(Intrinsics.stringPlus(str, list2.get(i2).getErrorMessage()), "\n");
                                }
                                Integer responseCode4 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode4);
                                apiListener.showError(str, responseCode4);
                            }
                        } else {
                            ApiListener apiListener3 = this.presenter.delegate;
                            if (apiListener3 != null) {
                                // Without entries the message is sent with a fixed 500 instead of
                                // the body's code; an absent list below takes the same fallback.
                                apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener apiListener2 = this.presenter.delegate;
                        if (apiListener2 != null) {
                            apiListener2.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // The message must be non-null here, since checkNotNull throws before
                    // showMessage is called.
                    ApiListener listener2 = this.presenter.delegate;
                    if (listener2 != null) {
                        String responseMessage2 = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage2);
                        listener2.showMessage(responseMessage2);
                    }
                }
            } catch (IOException e) {
                // A failed body read shows the same localized connection text with code 500 as
                // both parse failures below.
                ApiListener apiListener4 = this.presenter.delegate;
                if (apiListener4 != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener4.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                // JsonSyntaxException is a subclass of JsonParseException, so this catch must come
                // before the broader one for the code to compile; both give the same result.
                ApiListener apiListener5 = this.presenter.delegate;
                if (apiListener5 != null) {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener5.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                // Reached for other JSON parse errors and for the null result rejected above.
                ApiListener apiListener6 = this.presenter.delegate;
                if (apiListener6 != null) {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    apiListener6.showError(string3, 500);
                }
            }
        }
    }
}
