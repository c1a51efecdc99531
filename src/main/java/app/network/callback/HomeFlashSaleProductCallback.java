/*
 * Turns the result of the flash sale product request into calls on the presenter's delegate.
 * onFailure handles the case where no HTTP response arrived. onResponse splits on
 * CommonUtils.isSuccessfulResponse. A usable typed body is routed by its responseCode to products,
 * a plain message, a failed-request notice or an error. Otherwise the raw error body is read once
 * as text, parsed strictly as one JSON document and mapped onto BaseResponse before it is routed.
 * The delegate field is read again in every branch, so nothing is kept between calls.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.HomeCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse;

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
 * Retrofit callback for the flash sale product call. It reports through the presenter's delegate
 * and does nothing when the delegate is null.
 */
public final class HomeFlashSaleProductCallback implements Callback<FlashSaleProductResponse> {
    /**
     * The delegate is assigned to ApiListener, BaseCallback and HomeCallback below, so its type
     * must implement all three.
     */
    public final EcommerceHomeViewModel presenter;

    /**
     * Only the view model is stored, not its delegate, so each callback sees whatever delegate is
     * set on it at that moment.
     */
    public HomeFlashSaleProductCallback(EcommerceHomeViewModel addressPresenter) {
        this.presenter = addressPresenter;
    }

    @Override
    public void onFailure(Call<FlashSaleProductResponse> call, Throwable th) {
        // The Throwable is never examined, so a timeout, a refused connection or a cancelled call
        // all get the same network error.
        ApiListener apiListener = this.presenter.delegate;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<FlashSaleProductResponse> call, Response<FlashSaleProductResponse> response) {
        // A true result reads the typed body and routes it by responseCode. A false result goes to
        // the outer else, which parses the raw error body.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            FlashSaleProductResponse body = response.body();
            // If the success body is missing, NullPointerException is thrown here and no delegate
            // method runs.
            Intrinsics.checkNotNull(body);
            // The codes are tested in the order 1, -1, 1048, 1174, 1000 and then everything else.
            // A null code fails the test for 1 and passes the test that excludes -1, so it enters
            // the inner chain.
            Integer responseCode = body.getResponseCode();
            // Code 1 delivers the products. onFlashSaleProduct also needs a non-null
            // responseMessage, or checkNotNull throws first.
            if (responseCode != null && responseCode.intValue() == 1) {
                HomeCallback homeCallback = this.presenter.delegate;
                if (homeCallback != null) {
                    String responseMessage = body.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    homeCallback.onFlashSaleProduct(responseMessage, body);
                }
            } else if (responseCode == null || responseCode.intValue() != -1) {
                // Reached for every code other than 1 and -1, including a null code.
                if (responseCode != null && responseCode.intValue() == 1048) {
                    ApiListener apiListener = this.presenter.delegate;
                    if (apiListener != null) {
                        String responseMessage2 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage2);
                        apiListener.showMessage(responseMessage2);
                    }
                } else if (responseCode != null && responseCode.intValue() == 1174) {
                    BaseCallback baseCallback = this.presenter.delegate;
                    if (baseCallback != null) {
                        String responseMessage3 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage3);
                        baseCallback.onRequestFailed(responseMessage3);
                    }
                } else if (responseCode == null || responseCode.intValue() != 1000) {
                    // Takes every remaining code and also a null code. For null, checkNotNull on
                    // responseCode2 throws before showError, so the delegate hears nothing.
                    ApiListener apiListener2 = this.presenter.delegate;
                    if (apiListener2 != null) {
                        String responseMessage4 = body.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage4);
                        Integer responseCode2 = body.getResponseCode();
                        Intrinsics.checkNotNull(responseCode2);
                        apiListener2.showError(responseMessage4, responseCode2);
                    }
                } else {
                    // Code 1000 lists field errors. Exceptions thrown while joining or showing
                    // them are swallowed, and a null list counts as an empty one.
                    try {
                        // A null list and an empty list both end in showError with the top-level
                        // message and the fixed status 1000, and the list is not used.
                        if (body.getError() != null) {
                            if (body.getError().size() > 0) {
                                ApiListener apiListener3 = this.presenter.delegate;
                                if (apiListener3 != null) {
                                    List<ErrorResponse> error = body.getError();
                                    Iterator<ErrorResponse> it = error.iterator();
                                    // Messages are joined with a newline after each one, so ["A",
                                    // "B"] gives "A\nB\n".
                                    String str2 = "";
                                    while (it.hasNext()) {
                                        // stringPlus appends the text of a null errorMessage as
                                        // well, so an entry without a message adds the word null
                                        // followed by a newline.
                                        str2 = Intrinsics.stringPlus(str2, it.next().getErrorMessage());
                                        str2 = Intrinsics.stringPlus(str2, "\n");
                                    }
                                    // The status is read from the body again instead of reusing
                                    // responseCode. In this branch it is always 1000.
                                    Integer responseCode3 = body.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode3);
                                    apiListener3.showError(str2, responseCode3);
                                }
                            } else {
                                ApiListener apiListener4 = this.presenter.delegate;
                                if (apiListener4 != null) {
                                    // A null message is shown as the text "null", because
                                    // String.valueOf does not throw on null.
                                    apiListener4.showError(String.valueOf(body.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            ApiListener apiListener4 = this.presenter.delegate;
                            if (apiListener4 != null) {
                                apiListener4.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            } else {
                // Only code -1 lands here. It is shown as an error with -1 as the status, and both
                // the message and the code must be non-null.
                ApiListener apiListener5 = this.presenter.delegate;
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
                // When the response is unsuccessful, Retrofit leaves body() null and keeps the raw
                // payload in errorBody. If errorBody is null, checkNotNull throws
                // NullPointerException, and none of the catches below handle it.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // A fresh Gson with default settings maps the parsed tree onto BaseResponse.
                Gson gson = new Gson();
                // The body text is read once with string(), which consumes the OkHttp body.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                // Parse the error body as exactly one JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    jsonElement = JsonParser.parseReader(jsonReader);
                    // Text after the first JSON value is rejected unless that value is a JSON
                    // null.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Each low-level failure is rewrapped as a Gson exception, so the outer
                    // handlers only deal with the Gson exception family.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // JsonIOException extends JsonParseException and is handled by the outer catch
                    // for that type.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                // An empty error body parses to JsonNull, and fromJson turns JsonNull into null.
                // That case is raised here and ends in the JsonParseException catch with the
                // no-connection text.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                // Routing here uses the responseCode inside the error body, never the HTTP status
                // of the response.
                Integer responseCode5 = baseResponse.getResponseCode();
                // Unlike the password change callback, only 1048 is shown as a plain message here,
                // and 1174 goes through the error handling.
                if (responseCode5 == null || responseCode5.intValue() != 1048) {
                    // An absent error list and an empty one both end in showError with the
                    // response message and code 500.
                    if (baseResponse.getError() != null) {
                        if (!(baseResponse.getError().size() > 0)) {
                            ApiListener apiListener6 = this.presenter.delegate;
                            if (apiListener6 != null) {
                                apiListener6.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        } else {
                            // A non-empty list is joined the same way as in the success-path 1000
                            // case. Here the status is the body's responseCode, which must be
                            // non-null or checkNotNull throws, and that exception is not caught.
                            ApiListener apiListener7 = this.presenter.delegate;
                            if (apiListener7 != null) {
                                List<ErrorResponse> error2 = baseResponse.getError();
                                Iterator<ErrorResponse> it2 = error2.iterator();
                                String str3 = "";
                                while (it2.hasNext()) {
                                    str3 = Intrinsics.stringPlus(str3, it2.next().getErrorMessage());
                                    str3 = Intrinsics.stringPlus(str3, "\n");
                                }
                                Integer responseCode6 = baseResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode6);
                                apiListener7.showError(str3, responseCode6);
                            }
                        }
                        // Returning here keeps the null-list fallback below from also running.
                        return;
                    }
                    // Reached only when the error body has no error list.
                    ApiListener apiListener8 = this.presenter.delegate;
                    if (apiListener8 != null) {
                        apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                } else {
                    // A 1048 error body is shown as a plain message. checkNotNull on the message
                    // throws if the body carries none.
                    ApiListener apiListener9 = this.presenter.delegate;
                    if (apiListener9 != null) {
                        String responseMessage6 = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage6);
                        apiListener9.showMessage(responseMessage6);
                    }
                }
            } catch (IOException e) {
                // Raised when errorBody.string() fails. Every parse or read failure shows the same
                // no-connection text with code 500.
                ApiListener apiListener10 = this.presenter.delegate;
                if (apiListener10 != null) {
                    // The text comes from the application context that ProOneApp.context()
                    // returns, so that context must be available when the callback runs.
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener10.showError(string, 500);
                }
            } catch (JsonSyntaxException e2) {
                // Has to stay ahead of the JsonParseException catch, since it is a subclass of it.
                ApiListener apiListener11 = this.presenter.delegate;
                // Errors wrapped from MalformedJsonException or NumberFormatException, and a body
                // with trailing text, land here.
                if (apiListener11 != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener11.showError(string2, 500);
                }
            } catch (JsonParseException e3) {
                // Catches the JsonIOException thrown for a read failure during parsing and the
                // exception thrown for an empty error body. Neither of them is a
                // JsonSyntaxException.
                ApiListener apiListener12 = this.presenter.delegate;
                if (apiListener12 != null) {
                    String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener12.showError(string3, 500);
                }
            }
        }
    }
}
