/*
 * Turns the server's answer to a change-password request into a single call on the presenter's
 * listener. Retrofit calls onFailure when the request fails in transport and onResponse otherwise.
 * onResponse picks its branch by CommonUtils.isSuccessfulResponse. On success it switches on the
 * body's responseCode. Otherwise it parses the raw error body as a BaseResponse and switches on
 * its code. Every branch reads the listener from the presenter at the moment of use and
 * null-checks it, so with no listener attached the outcome is silently dropped.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.PasswordChangeCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.ChangePasswordResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<ChangePasswordResponse> {
    /**
     * Shared with the view model; only its listener field is read, once per branch, never cached
     * across calls.
     */
    public final EditProfileViewModel presenter;

    public ChangePasswordCallback(EditProfileViewModel changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onFailure(Call<ChangePasswordResponse> call, Throwable th) {
        // A transport failure carries no server message, so the Throwable is not shown and only
        // the generic network-error hook runs.
        ApiListener apiListener = this.presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            ChangePasswordResponse body = response.body();
            // Intrinsics.checkNotNull throws NullPointerException, so a success with an empty body
            // fails here instead of producing a listener call.
            Intrinsics.checkNotNull(body);
            Integer responseCode = body.getResponseCode();
            // Code 1 is the only path that reaches onPasswordChanged; it passes both the message
            // and the whole body so the listener can read further fields.
            if (responseCode != null && responseCode.intValue() == 1) {
                PasswordChangeCallback passwordChangeCallback = this.presenter.listener;
                if (passwordChangeCallback != null) {
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    passwordChangeCallback.onPasswordChanged(responseMessage, body);
                }
            } else if (responseCode == null || responseCode.intValue() != -1) {
                // The same listener object is used as ApiListener, PasswordChangeCallback and
                // BaseCallback, so its class must implement all three types for these assignments
                // to compile.
                if (responseCode != null && responseCode.intValue() == 1048) {
                    ApiListener apiListener = this.presenter.listener;
                    if (apiListener != null) {
                        String responseMessage2 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage2);
                        apiListener.showMessage(responseMessage2);
                    }
                } else if (responseCode != null && responseCode.intValue() == 1174) {
                    BaseCallback baseCallback = this.presenter.listener;
                    if (baseCallback != null) {
                        String responseMessage3 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage3);
                        baseCallback.onRequestFailed(responseMessage3);
                    }
                } else if (responseCode == null || responseCode.intValue() != 1000) {
                    ApiListener apiListener2 = this.presenter.listener;
                    if (apiListener2 != null) {
                        String responseMessage4 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage4);
                        Integer responseCode2 = body.getResponseCode();
                        Intrinsics.checkNotNull(responseCode2);
                        apiListener2.showError(responseMessage4, responseCode2);
                    }
                } else {
                    // Code 1000 carries a list of field errors. Any exception thrown while
                    // building or showing them is dropped, and a null list counts as an empty one.
                    try {
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                ApiListener apiListener3 = this.presenter.listener;
                                if (apiListener3 != null) {
                                    List<ErrorResponse> error = body.getError();
                                    Iterator<ErrorResponse> it = error.iterator();
                                    // Each message is followed by a newline, so errors "a" and "b"
                                    // give "a\nb\n", with a trailing newline kept.
                                    String str2 = "";
                                    while (it.hasNext()) {
                                        str2 = Intrinsics.stringPlus(str2, it.next().getErrorMessage());
                                        str2 = Intrinsics.stringPlus(str2, "\n");
                                    }
                                    Integer responseCode3 = body.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode3);
                                    apiListener3.showError(str2, responseCode3);
                                }
                            } else {
                                ApiListener apiListener4 = this.presenter.listener;
                                if (apiListener4 != null) {
                                    // String.valueOf turns a missing message into the text "null"
                                    // instead of throwing; the code 1000 is passed literally
                                    // because this branch already matched it.
                                    apiListener4.showError(String.valueOf(body.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            ApiListener apiListener4 = this.presenter.listener;
                            if (apiListener4 != null) {
                                apiListener4.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            } else {
                ApiListener apiListener5 = this.presenter.listener;
                if (apiListener5 != null) {
                    String responseMessage5 = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage5);
                    Integer responseCode4 = body.getResponseCode();
                    Intrinsics.checkNotNull(responseCode4);
                    apiListener5.showError(responseMessage5, responseCode4);
                }
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                Gson gson = new Gson();
                // errorBody.string() reads the whole body and can throw IOException, which is
                // handled by the first catch below with the no-connection text.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                // Parse the error body as exactly one JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    jsonElement = JsonParser.parseReader(jsonReader);
                    // Rejects trailing content after the first value. For example, "{}x" parses
                    // "{}" and then peeks a non-end token, so it throws. A bare JSON null skips
                    // the check and is rejected further down instead.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Reader-level failures are rewrapped as Gson's own exception types, so the
                    // catch blocks at the end see one family of errors.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // fromJson on a JsonNull element returns null, which the next check turns into a
                // JsonSyntaxException; that exception ends in the generic no-connection error.
                BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode5 = baseResponse.getResponseCode();
                // An error body coded 1048 or 1174 skips both nested blocks and falls through to
                // showMessage below. On this path 1174 does not reach onRequestFailed.
                if (responseCode5 == null || responseCode5.intValue() != 1048) {
                    Integer responseCode6 = baseResponse.getResponseCode();
                    if (responseCode6 == null || responseCode6.intValue() != 1174) {
                        if (baseResponse.getError() != null) {
                            // An empty list is handled like a missing one: the message is shown
                            // with the fixed code 500 instead of the body's code.
                            if (!(baseResponse.getError().size() > 0)) {
                                ApiListener apiListener6 = this.presenter.listener;
                                if (apiListener6 != null) {
                                    apiListener6.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            } else {
                                ApiListener apiListener7 = this.presenter.listener;
                                if (apiListener7 != null) {
                                    List<ErrorResponse> error2 = baseResponse.getError();
                                    Iterator<ErrorResponse> it2 = error2.iterator();
                                    String str3 = "";
                                    while (it2.hasNext()) {
                                        str3 = Intrinsics.stringPlus(str3, it2.next().getErrorMessage());
                                        str3 = Intrinsics.stringPlus(str3, "\n");
                                    }
                                    Integer responseCode7 = baseResponse.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode7);
                                    // Unlike the empty-list case, a non-empty list is reported
                                    // with the code taken from the error body itself.
                                    apiListener7.showError(str3, responseCode7);
                                }
                            }
                            // The return keeps control from reaching the showMessage call meant
                            // only for codes 1048 and 1174.
                            return;
                        }
                        ApiListener apiListener8 = this.presenter.listener;
                        if (apiListener8 != null) {
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                        return;
                    }
                }
                ApiListener apiListener9 = this.presenter.listener;
                if (apiListener9 != null) {
                    String responseMessage6 = baseResponse.getResponseMessage();
                    // A 1048 or 1174 error body without a message throws NullPointerException
                    // here. The catch blocks do not handle it, so it leaves onResponse.
                    Intrinsics.checkNotNull(responseMessage6);
                    apiListener9.showMessage(responseMessage6);
                }
            } catch (IOException e) {
                ApiListener apiListener10 = this.presenter.listener;
                if (apiListener10 != null) {
                    // The same localized no-connection text with code 500 is used for read
                    // failures and parse failures alike, so the listener cannot tell them apart.
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener10.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                ApiListener apiListener11 = this.presenter.listener;
                if (apiListener11 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener11.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                ApiListener apiListener12 = this.presenter.listener;
                if (apiListener12 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener12.showError(string3, 500);
                }
            }
        }
    }
}
