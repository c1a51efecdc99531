/*
 * Maps the result of the in-store promotion list request onto at most one call on
 * presenter.listener. A transport failure shows the network error. A successful HTTP response is
 * dispatched on the body's responseCode: 1 hands the body to onInStorePromotionList, 1048 shows a
 * message, 1174 reports onRequestFailed, 1000 shows field errors, and any other code shows
 * responseMessage with that code. Any other response has its error body parsed as one JSON
 * document into a BaseResponse and mapped the same way. A read or parse failure shows the
 * no-connection text with code 500.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.InStorePromotionListCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the in-store promotion list call. It reports through presenter.listener
 * and stays silent while that field is null.
 */
public final class InStorePromotionListResponseCallback implements Callback<InStorePromotionListResponse> {
    /**
     * The listener is assigned to ApiListener, BaseCallback and InStorePromotionListCallback
     * below, so its type must implement all three.
     */
    public final CartViewModel presenter;

    /**
     * Only the reference is kept, and presenter.listener is read again at each callback, so a
     * listener set or cleared after the request starts is the one used.
     */
    public InStorePromotionListResponseCallback(CartViewModel buyClickListener) {
        this.presenter = buyClickListener;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained; the Throwable is ignored, so a
     * timeout and an unreachable host show the same network error.
     */
    @Override
    public void onFailure(Call<InStorePromotionListResponse> call, Throwable th) {
        ApiListener apiListener = this.presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<InStorePromotionListResponse> call, Response<InStorePromotionListResponse> response) {
        // Responses that pass CommonUtils.isSuccessfulResponse are read from the body; every other
        // response goes to the error-body branch further down.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            InStorePromotionListResponse body = response.body();
            // A null success body makes checkNotNull throw before any listener call.
            Intrinsics.checkNotNull(body);
            // A null code fails every test below and reaches the generic showError branch, where
            // checkNotNull on the code throws NullPointerException if a listener is set.
            Integer responseCode = body.getResponseCode();
            // Code 1 hands over the whole body, so no responseMessage is required here.
            if (responseCode != null && responseCode.intValue() == 1) {
                // Here the listener is used as an InStorePromotionListCallback and receives the
                // full body rather than just a message.
                InStorePromotionListCallback inStorePromotionListCallback = this.presenter.listener;
                if (inStorePromotionListCallback != null) {
                    inStorePromotionListCallback.onInStorePromotionList(body);
                }
            } else if (responseCode == null || responseCode.intValue() != -1) {
                if (responseCode != null && responseCode.intValue() == 1048) {
                    ApiListener apiListener = this.presenter.listener;
                    if (apiListener != null) {
                        String responseMessage = body.getResponseMessage();
                        // The server must send a message with 1048; a null one makes checkNotNull
                        // throw instead of showing anything.
                        Intrinsics.checkNotNull(responseMessage);
                        apiListener.showMessage(responseMessage);
                    }
                } else if (responseCode != null && responseCode.intValue() == 1174) {
                    BaseCallback baseCallback = this.presenter.listener;
                    if (baseCallback != null) {
                        String responseMessage2 = body.getResponseMessage();
                        // The same rule holds for 1174: the message must be non-null before
                        // onRequestFailed is called.
                        Intrinsics.checkNotNull(responseMessage2);
                        baseCallback.onRequestFailed(responseMessage2);
                    }
                } else if (responseCode == null || responseCode.intValue() != 1000) {
                    // Every remaining code lands here; for example, code 500 with message "Server
                    // busy" calls showError("Server busy", 500).
                    ApiListener apiListener2 = this.presenter.listener;
                    if (apiListener2 != null) {
                        String responseMessage3 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage3);
                        Integer responseCode2 = body.getResponseCode();
                        Intrinsics.checkNotNull(responseCode2);
                        apiListener2.showError(responseMessage3, responseCode2);
                    }
                } else {
                    // Code 1000 holds field errors. Any exception raised while joining or showing
                    // them is ignored, and a null list counts as an empty one.
                    try {
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                ApiListener apiListener3 = this.presenter.listener;
                                if (apiListener3 != null) {
                                    List<ErrorResponse> error = body.getError();
                                    Iterator<ErrorResponse> it = error.iterator();
                                    // A newline follows each message, so ["A", "B"] turns into
                                    // "A\nB\n".
                                    String str2 = "";
                                    while (it.hasNext()) {
                                        // stringPlus appends a null errorMessage as the text
                                        // "null", so an entry without a message contributes
                                        // "null\n".
                                        str2 = Intrinsics.stringPlus(str2, it.next().getErrorMessage());
                                        str2 = Intrinsics.stringPlus(str2, "\n");
                                    }
                                    // This branch runs only for code 1000, so the code passed here
                                    // is always 1000.
                                    Integer responseCode3 = body.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode3);
                                    apiListener3.showError(str2, responseCode3);
                                }
                            } else {
                                ApiListener apiListener4 = this.presenter.listener;
                                if (apiListener4 != null) {
                                    // String.valueOf gives the text "null" for a missing message
                                    // rather than throwing.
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
                // Only code -1 reaches this else. It calls showError with the message and code
                // exactly like the generic branch, and a null message makes checkNotNull throw.
                ApiListener apiListener5 = this.presenter.listener;
                if (apiListener5 != null) {
                    String responseMessage4 = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage4);
                    Integer responseCode4 = body.getResponseCode();
                    Intrinsics.checkNotNull(responseCode4);
                    apiListener5.showError(responseMessage4, responseCode4);
                }
            }
        } else {
            // The catches below cover read and parse failures only; a null errorBody makes
            // checkNotNull throw NullPointerException, which escapes this method.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                Gson gson = new Gson();
                // string() reads the whole error body and consumes it, so it is read only this
                // once.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                // Parse the error body as exactly one JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // An empty body parses to JsonNull here rather than throwing.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    // After any non-null value, leftover input such as a second JSON value causes
                    // rejection.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Malformed JSON becomes JsonSyntaxException, which the outer catch turns into
                    // the no-connection text.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // JsonIOException is a JsonParseException, so it lands in the last outer
                    // catch.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    // A number that is badly formed or too large for its type is also reported as
                    // a syntax error.
                    throw new JsonSyntaxException(e);
                }
                // Gson ignores fields BaseResponse lacks and leaves absent ones null, so
                // {"responseCode":422} gives a null message and a null error list.
                BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                // An empty body or a literal null parses to JsonNull, which fromJson turns into
                // null, so such a body ends in the no-connection error through the
                // JsonSyntaxException catch.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Error body holds no JSON object.");
                }
                Integer responseCode5 = baseResponse.getResponseCode();
                // Only 1048 becomes a plain message. 1174 and all other codes take the error
                // route.
                if (responseCode5 == null || responseCode5.intValue() != 1048) {
                    // Both a null and an empty error list show the response message with code 500.
                    if (baseResponse.getError() != null) {
                        // An empty list shows responseMessage with code 500 rather than the
                        // server's code, and a missing message prints as "null".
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
                                // A non-empty list passes the server's code; for example, 422 with
                                // ["Name required"] shows "Name required\n" with 422. A null code
                                // here makes checkNotNull throw NullPointerException, which none
                                // of the catches handles.
                                Integer responseCode6 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode6);
                                apiListener7.showError(str3, responseCode6);
                            }
                        }
                        // This return stops the null-list fallback below from also showing an
                        // error.
                        return;
                    }
                    // Reached only when the error list is null, since the non-null case returned
                    // above.
                    ApiListener apiListener8 = this.presenter.listener;
                    if (apiListener8 != null) {
                        apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                } else {
                    ApiListener apiListener9 = this.presenter.listener;
                    if (apiListener9 != null) {
                        String responseMessage5 = baseResponse.getResponseMessage();
                        // A 1048 error body must carry a message; a null one throws
                        // NullPointerException, which is not caught.
                        Intrinsics.checkNotNull(responseMessage5);
                        apiListener9.showMessage(responseMessage5);
                    }
                }
            } catch (IOException e) {
                // Thrown by errorBody.string(). Read and parse failures all show the no-connection
                // text with code 500.
                ApiListener apiListener10 = this.presenter.listener;
                if (apiListener10 != null) {
                    // The text is loaded from the app's resources through ProOneApp.context(), so
                    // it follows the device's current language.
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener10.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                // Must precede the JsonParseException catch, which is its superclass.
                ApiListener apiListener11 = this.presenter.listener;
                if (apiListener11 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener11.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                // JsonIOException from the parse step and any other JsonParseException end here,
                // with the same no-connection text as the other two catches.
                ApiListener apiListener12 = this.presenter.listener;
                if (apiListener12 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener12.showError(string3, 500);
                }
            }
        }
    }
}
