/*
 * Handles the reply to the delivery-address request and turns it into at most one call on the view
 * held by a DeliveryAddressApiViewModel. onResponse first asks CommonUtils.isSuccessfulResponse
 * whether to use the parsed body. If so, the body's responseCode selects onDeliveryAddress,
 * showError, showMessage or onRequestFailed. If not, the error body is read as JSON into a
 * BaseResponse and routed by that object's own code and error list. Read and parse failures on
 * that path are reported as the no_active_connection string with status 500. onFailure covers
 * calls that produced no reply at all.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryAddressCallback;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a delivery-address reply into calls on the presenter's view. Every branch reads
 * presenter.view afresh and does nothing when it is null, so a reply that arrives with no view
 * attached is dropped.
 */
public final class DeliveryAddressListCallback implements Callback<DeliveryAddressResponse> {
    /**
     * The view stored on this presenter must implement DeliveryAddressCallback, ApiListener and
     * BaseCallback, since it is assigned to each of those types below.
     */
    public final DeliveryAddressApiViewModel presenter;

    /**
     * Only the presenter is kept, not its view, so each reply reaches whichever view is attached
     * when it arrives rather than the one present at construction.
     */
    public DeliveryAddressListCallback(DeliveryAddressApiViewModel deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override 
    public void onResponse(Call<DeliveryAddressResponse> call, Response<DeliveryAddressResponse> response) {
        // When this reports false, the reply is handled from the error body further down instead
        // of from the parsed body.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            DeliveryAddressResponse body = response.body();
            // Throws NullPointerException on an empty body. Every branch after it assumes the body
            // is present.
            Intrinsics.checkNotNull(body);
            DeliveryAddressResponse deliveryAddressResponse = body;
            // Only 1, -1, 1048, 1174 and 1000 get their own branch. Each test unboxes with
            // intValue, so the boxed code is compared by value and not by identity.
            Integer responseCode = deliveryAddressResponse.getResponseCode();
            // Code 1 passes both the message and the whole response to the view. A null message
            // throws here.
            if (responseCode != null && responseCode.intValue() == 1) {
                DeliveryAddressCallback deliveryAddressCallback = this.presenter.view;
                if (deliveryAddressCallback != null) {
                    String responseMessage = deliveryAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    deliveryAddressCallback.onDeliveryAddress(responseMessage, deliveryAddressResponse);
                    // Every branch of this chain ends in a return. That keeps a successful reply
                    // from falling through into the error-body handling after the if.
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == -1) {
                // The status passed to showError is re-read from the body, so the view receives -1
                // itself as the status.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = deliveryAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = deliveryAddressResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = deliveryAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                BaseCallback baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    String responseMessage = deliveryAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                try {
                    if (deliveryAddressResponse.getError() != null) {
                        if (deliveryAddressResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                String message = "";
                                List<ErrorResponse> error = deliveryAddressResponse.getError();
                                Intrinsics.checkNotNullParameter(error, "list");
                                int size = error.size();
                                // stringPlus appends each entry's message, and a null entry
                                // message is written as "null".
                                for (int i = 0; i < size; i++) {
                                    // Each message is followed by a newline, trailing one
                                    // included. For example, "Street required" and "City required"
                                    // give "Street required\nCity required\n".
                                    message = Intrinsics.stringPlus(Intrinsics.stringPlus(message, error.get(i).getErrorMessage()), "\n");
                                }
                                // This is always 1000, because the branch is entered only for that
                                // code.
                                Integer code = deliveryAddressResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(message, code);
                                return;
                            }
                            return;
                        }
                        // An empty error list falls back to the top-level message with code 1000.
                        // String.valueOf turns a null message into "null".
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(deliveryAddressResponse.getResponseMessage()), 1000);
                            return;
                        }
                        return;
                    } else {
                        // A null error list is handled the same way as an empty one: the message
                        // is shown with status 1000.
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(deliveryAddressResponse.getResponseMessage()), 1000);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            } else {
                // Any other code, including a null one, lands here. A null message or code makes
                // the checks below throw.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = deliveryAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = deliveryAddressResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                    return;
                }
                return;
            }
        }
        // Unsuccessful HTTP status: the error body carries a BaseResponse
        try {
            // A null error body throws, and that exception is not one of those caught below.
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // ResponseBody.string() consumes the body, so it can be read only once.
            BaseResponse baseResponse = new Gson().fromJson(JsonParser.parseString(errorBody.string()), BaseResponse.class);
            // A body that parses to JSON null decodes to a null BaseResponse. Throwing
            // JsonParseException here sends that case to the last handler, with the connection
            // message and 500.
            if (baseResponse == null) {
                throw new JsonParseException("Empty error body");
            }
            Integer responseCode = baseResponse.getResponseCode();
            // 1048 and 1174 in an error body both go to showMessage. Every other code, null
            // included, takes the error path.
            if ((responseCode == null || responseCode.intValue() != 1048) && (responseCode == null || responseCode.intValue() != 1174)) {
                if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        // These early returns matter: without them, control would fall out of this
                        // if and into the 1048/1174 showMessage code after it.
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener == null) {
                            return;
                        }
                        String message = "";
                        List<ErrorResponse> error = baseResponse.getError();
                        Intrinsics.checkNotNullParameter(error, "list");
                        int size = error.size();
                        for (int i = 0; i < size; i++) {
                            // The messages are joined exactly as on the success path, so each
                            // entry ends in a newline.
                            message = Intrinsics.stringPlus(Intrinsics.stringPlus(message, error.get(i).getErrorMessage()), "\n");
                        }
                        // A null code with a non-empty list throws here, and the exception escapes
                        // the handlers below.
                        Integer code = baseResponse.getResponseCode();
                        Intrinsics.checkNotNull(code);
                        apiListener.showError(message, code);
                        return;
                    }
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener == null) {
                        return;
                    }
                    // An empty list, like a null list below, is reported with the message and a
                    // fixed 500, not with the parsed code.
                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    return;
                }
                ApiListener apiListener = this.presenter.view;
                if (apiListener == null) {
                    return;
                }
                apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                return;
            }
            // This is reached only for 1048 or 1174. A null message makes checkNotNull throw
            // NullPointerException, which none of the handlers below catch.
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String responseMessage = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                apiListener.showMessage(responseMessage);
            }
        } catch (IOException e) {
            // The IOException comes from errorBody.string() failing to read. It is shown as the
            // no_active_connection text with 500, not through onFailure's showNetworkError.
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                // The string argument only labels the exception if getString returned null. It has
                // no effect on what the view shows.
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON gets the same connection message and 500 as a failed read.
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        } catch (JsonParseException e) {
            // JsonSyntaxException is a subclass of JsonParseException, so its handler must stay
            // above this one. Swapping them does not compile.
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<DeliveryAddressResponse> call, Throwable th) {
        // Both arguments are checked first, so a null call or throwable throws before the view is
        // told.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Transport failures never reach onResponse. They only produce the generic network error.
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }
}
