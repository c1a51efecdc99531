/*
 * Maps the result of the login request onto at most one call on presenter.listener, which is read
 * fresh at each callback. A transport failure shows the network error. A successful HTTP response
 * is dispatched on the body's responseCode: 1 calls onLoggedIn with the message and the whole
 * response, 1180 onLoginFailed, 1178 onVerificationRequired, 1293 onNotified, 1174
 * onRequestFailed, 1048 showMessage, and 1000 shows the field errors. Code -1 or any other code
 * calls showError with the message and code. Any other response has its error body parsed as a
 * single JSON document into a BaseResponse. A 1048 code then shows its message and other codes
 * show errors, while read or parse failures show the no-connection text with code 500.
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
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLoginResponse;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.LoginCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the login request. Each outcome becomes at most one call on
 * presenter.listener, and none when the listener is null. For some codes the listener is cast to
 * LoginViewCallback or BaseCallback, so it must implement the type that code needs, or a
 * ClassCastException is thrown.
 */
public final class LoginRequestCallback implements Callback<EcommerceLoginResponse> {
    /**
     * Only its listener field is used, and it is read afresh in each branch rather than stored
     * here.
     */
    public final EcommerceApiHolder presenter;

    public LoginRequestCallback(EcommerceApiHolder presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when no HTTP response was obtained; the Throwable is not examined, so every cause,
     * from a timeout to an unreachable host, gives the same showNetworkError.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<EcommerceLoginResponse> call, Throwable t) {
        // These checks throw at once if a null call or throwable is handed over.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<EcommerceLoginResponse> call, Response<EcommerceLoginResponse> response) {
        // Holds the joined error text in whichever branch builds it.
        String errorText;
        // Successful responses are dispatched on the body's responseCode. Every other response is
        // handled by parsing the error body below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            EcommerceLoginResponse res = response.body();
            // Throws NullPointerException on an empty body, so a successful response must carry
            // one.
            Intrinsics.checkNotNull(res);
            Integer responseCode = res.getResponseCode();
            // A null responseCode matches none of these tests and lands in the final branch. For
            // the listed codes the checkNotNull on the message means the server has to send a
            // message with them.
            if (responseCode != null && responseCode.intValue() == 1) {
                // The cast runs before the null check; casting null succeeds, so a null listener
                // is skipped without a ClassCastException.
                LoginCallback listener = (LoginCallback) this.presenter.listener;
                if (listener != null) {
                    String responseMessage = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Only this code passes the whole response, so login data reaches the listener
                    // along with the message.
                    listener.onLoggedIn(responseMessage, res);
                }
            } else if (responseCode != null && responseCode.intValue() == 1180) {
                // The 1180, 1178 and 1293 branches follow one pattern: cast to LoginCallback,
                // require a non-null message and pass only that message.
                LoginCallback listener2 = (LoginCallback) this.presenter.listener;
                if (listener2 != null) {
                    String responseMessage2 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage2);
                    listener2.onLoginFailed(responseMessage2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1178) {
                LoginCallback listener3 = (LoginCallback) this.presenter.listener;
                if (listener3 != null) {
                    String responseMessage3 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage3);
                    listener3.onVerificationRequired(responseMessage3);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                // Code -1 is listed on its own but behaves exactly like the final else branch.
                ApiListener listener4 = this.presenter.listener;
                if (listener4 != null) {
                    String responseMessage4 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage4);
                    Integer responseCode2 = res.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    listener4.showError(responseMessage4, responseCode2);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                // 1048 shows a plain message through showMessage rather than an error with a code.
                ApiListener listener5 = this.presenter.listener;
                if (listener5 != null) {
                    String responseMessage5 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage5);
                    listener5.showMessage(responseMessage5);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                // This code needs the listener to implement only BaseCallback, not
                // LoginViewCallback.
                BaseCallback baseCallback = (BaseCallback) this.presenter.listener;
                if (baseCallback != null) {
                    String responseMessage6 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage6);
                    baseCallback.onRequestFailed(responseMessage6);
                }
            } else if (responseCode != null && responseCode.intValue() == 1293) {
                LoginCallback listener6 = (LoginCallback) this.presenter.listener;
                if (listener6 != null) {
                    String responseMessage7 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage7);
                    listener6.onNotified(responseMessage7);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // Code 1000 carries a list of error entries. A non-empty list is shown joined,
                // together with the server's code. An empty list shows responseMessage with 1000.
                // A null list counts as an empty one; any exception in this branch shows nothing.
                try {
                    if (res.getError() != null) {
                        // An empty list goes to the responseMessage branch instead of showing a
                        // blank joined string.
                        if (res.getError().size() > 0) {
                            ApiListener listener7 = this.presenter.listener;
                            if (listener7 != null) {
                                // stringPlus appends a null errorMessage as the text "null", so an
                                // entry without one adds "null\n" to the result.
                                String joined = "";
                                List<ErrorResponse> list = res.getError();
                                Intrinsics.checkNotNullParameter(list, "list");
                                int length = list.size();
                                int i = 0;
                                while (i < length) {
                                    // Each message is followed by a newline, so "Email required"
                                    // and "Bad password" become "Email required\nBad password\n",
                                    // with the trailing newline kept.
                                    joined = Intrinsics.stringPlus(joined, list.get(i).getErrorMessage()) + "\n";
                                    i++;
                                }
                                errorText = joined;
                                // Only code 1000 reaches this branch, so the code passed is always
                                // 1000.
                                Integer responseCode3 = res.getResponseCode();
                                Intrinsics.checkNotNull(responseCode3);
                                listener7.showError(errorText, responseCode3);
                                return;
                            }
                            return;
                        }
                        // Reached for an empty list; the null-list case below does the same thing.
                        ApiListener listener8 = this.presenter.listener;
                        if (listener8 != null) {
                            // String.valueOf prints a null message as "null" instead of throwing.
                            listener8.showError(String.valueOf(res.getResponseMessage()), 1000);
                            return;
                        }
                        return;
                    } else {
                        ApiListener listener8 = this.presenter.listener;
                        if (listener8 != null) {
                            listener8.showError(String.valueOf(res.getResponseMessage()), 1000);
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            } else {
                // Any code not listed above ends here; for example, code 401 with message "Session
                // expired" calls showError("Session expired", 401).
                ApiListener listener9 = this.presenter.listener;
                if (listener9 != null) {
                    String responseMessage8 = res.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage8);
                    Integer responseCode4 = res.getResponseCode();
                    // A null code that reaches this branch makes checkNotNull throw
                    // NullPointerException.
                    Intrinsics.checkNotNull(responseCode4);
                    listener9.showError(responseMessage8, responseCode4);
                }
            }
        } else {
            // Only IOException and the Gson exceptions are caught; a null errorBody makes
            // checkNotNull throw NullPointerException out of this method.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // string() consumes the body, which OkHttp allows only once. A read failure goes
                // to the IOException catch below.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement element;
                // the error body has to be one complete JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // An empty body parses to JsonNull rather than throwing, so it passes the
                    // trailing-content check.
                    element = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(element);
                    // A top-level JSON null skips the trailing-content check. Any other value must
                    // be followed by the end of the document.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException malformedException) {
                    // Malformed JSON, read errors and bad numbers are all rethrown as Gson
                    // exceptions, so the outer catches handle them in one place.
                    throw new JsonSyntaxException(malformedException);
                } catch (IOException readException) {
                    throw new JsonIOException(readException);
                } catch (NumberFormatException numberException) {
                    throw new JsonSyntaxException(numberException);
                }
                // Gson ignores fields BaseResponse lacks and leaves absent ones null, so
                // {"responseMessage":"Locked"} gives a null code and a null error list, which
                // shows "Locked" with 500.
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(element, BaseResponse.class);
                // A JsonNull element, from an empty body or a literal null, makes fromJson return
                // null, so this throw sends it to the no-connection error.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode5 = baseResponse.getResponseCode();
                // For any code other than 1048, a null or empty error list shows responseMessage
                // with 500. A non-empty list shows the joined messages with the server's code.
                if (responseCode5 == null || responseCode5.intValue() != 1048) {
                    // Unlike the success path, a null or empty list here is shown with code 500
                    // instead of 1000.
                    if (baseResponse.getError() == null) {
                        ApiListener listener10 = this.presenter.listener;
                        if (listener10 != null) {
                            listener10.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    } else if (baseResponse.getError().size() > 0) {
                        ApiListener listener11 = this.presenter.listener;
                        if (listener11 != null) {
                            String joined = "";
                            List<ErrorResponse> list2 = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(list2, "list");
                            int length2 = list2.size();
                            int i2 = 0;
                            // The joining matches the success path: each message is followed by a
                            // newline.
                            while (i2 < length2) {
                                joined = Intrinsics.stringPlus(joined, list2.get(i2).getErrorMessage()) + "\n";
                                i2++;
                            }
                            // For example, errors ["Email required"] with code 400 give
                            // showError("Email required\n", 400).
                            errorText = joined;
                            Integer responseCode6 = baseResponse.getResponseCode();
                            // A non-empty list with a null code makes checkNotNull throw
                            // NullPointerException, which none of the catches below handles.
                            Intrinsics.checkNotNull(responseCode6);
                            listener11.showError(errorText, responseCode6);
                        }
                    } else {
                        // An empty list gets the same treatment as a null one: responseMessage, or
                        // "null" when missing, with code 500.
                        ApiListener listener12 = this.presenter.listener;
                        if (listener12 != null) {
                            listener12.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener13 = this.presenter.listener;
                    if (listener13 != null) {
                        String responseMessage9 = baseResponse.getResponseMessage();
                        // A 1048 error body must carry a message; a null one throws
                        // NullPointerException, which escapes this method.
                        Intrinsics.checkNotNull(responseMessage9);
                        listener13.showMessage(responseMessage9);
                    }
                }
            } catch (IOException exception) {
                // Reached when errorBody.string() fails to read the body.
                ApiListener listener14 = this.presenter.listener;
                if (listener14 != null) {
                    // The text is loaded from the app's resources through ProOneApp.context(), so
                    // it follows the device language.
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener14.showError(string, 500);
                }
            } catch (JsonSyntaxException parserException) {
                // Covers malformed or trailing content, bad numbers and bodies that map to no
                // BaseResponse.
                ApiListener listener15 = this.presenter.listener;
                if (listener15 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener15.showError(string2, 500);
                }
            } catch (JsonParseException jsonException) {
                // JsonIOException from the parse step lands here; all three catches show the same
                // text with code 500.
                ApiListener listener16 = this.presenter.listener;
                if (listener16 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener16.showError(string3, 500);
                }
            }
        }
    }
}
