/*
 * Takes the Retrofit result of a delivery-address update and turns it into calls on the view held
 * by the checkout view model passed in. For a successful HTTP response, the code in the body
 * chooses the view method: success, error, plain message, request failure or invalid session. For
 * an unsuccessful status, the error body is parsed as a BaseResponse and reported the same way. A
 * transport failure becomes a generic network error. Each path checks the view for null first, so
 * a result that arrives when no view is attached is dropped.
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
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryCheckoutCallback;
import app.ecommerce.callback.SessionCallback;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The same presenter.view is used as a DeliveryCheckoutCallback, an ApiListener, a BaseCallback
 * and a SessionCallback, so its type must implement all four.
 */
public final class UpdateDeliveryAddressCallback implements Callback<UpdateDeliveryDetailAddressResponse> {
    /**
     * The view field is read again in every branch rather than captured once, so a view cleared
     * before the reply arrives is seen and skipped.
     */
    public final CheckoutInformationViewModel presenter;

    public UpdateDeliveryAddressCallback(CheckoutInformationViewModel branchByAddressPresenter) {
        this.presenter = branchByAddressPresenter;
    }

    @Override 
    public void onResponse(Call<UpdateDeliveryDetailAddressResponse> call, Response<UpdateDeliveryDetailAddressResponse> response) {
        // Only an HTTP result that counts as successful reaches the dispatch on the body's code;
        // every other result falls through to the error-body parsing further down.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            UpdateDeliveryDetailAddressResponse body = response.body();
            // A successful response must carry a body; a null body throws here, before any code is
            // compared.
            Intrinsics.checkNotNull(body);
            UpdateDeliveryDetailAddressResponse updateDeliveryDetailAddressResponse = body;
            Integer responseCode = updateDeliveryDetailAddressResponse.getResponseCode();
            // A null code matches none of the listed values and reaches the final else, where the
            // null check on the code throws.
            if (responseCode != null && responseCode.intValue() == 1) {
                DeliveryCheckoutCallback deliveryCheckoutCallback = this.presenter.view;
                if (deliveryCheckoutCallback != null) {
                    // Code 1 passes the whole response to the view as the updated delivery detail.
                    deliveryCheckoutCallback.onDeliveryDetailUpdated(updateDeliveryDetailAddressResponse);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    // For code -1 the server's message and code go to showError, and both must be
                    // non-null.
                    String responseMessage = updateDeliveryDetailAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = updateDeliveryDetailAddressResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = updateDeliveryDetailAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Code 1048 is shown as an informational message, not as an error.
                    apiListener.showMessage(responseMessage);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                BaseCallback baseCallback = this.presenter.view;
                if (baseCallback != null) {
                    String responseMessage = updateDeliveryDetailAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Code 1174 is reported as a failed request and carries only the message.
                    baseCallback.onRequestFailed(responseMessage);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1287) {
                SessionCallback sessionCallback = this.presenter.view;
                if (sessionCallback != null) {
                    String responseMessage = updateDeliveryDetailAddressResponse.getResponseMessage();
                    // For code 1287 a missing message is replaced by an empty string, so
                    // onSessionInvalid always gets non-null text.
                    if (responseMessage == null) {
                        responseMessage = "";
                    }
                    sessionCallback.onSessionInvalid(responseMessage);
                    return;
                }
                return;
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                try {
                    // For code 1000 the per-field error list is used when it has entries;
                    // otherwise the top-level message is used.
                    if (updateDeliveryDetailAddressResponse.getError() != null) {
                        if (updateDeliveryDetailAddressResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                String message = "";
                                List<ErrorResponse> error = updateDeliveryDetailAddressResponse.getError();
                                Intrinsics.checkNotNullParameter(error, "list");
                                int size = error.size();
                                for (int i = 0; i < size; i++) {
                                    // Each entry's message is followed by a newline. For example,
                                    // entries "A" and "B" give "A\nB\n", so the joined text ends
                                    // with a newline.
                                    message = Intrinsics.stringPlus(Intrinsics.stringPlus(message, error.get(i).getErrorMessage()), "\n");
                                }
                                Integer code = updateDeliveryDetailAddressResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(message, code);
                                return;
                            }
                            return;
                        }
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            // When the error list is empty or absent, the error code is fixed at
                            // 1000. String.valueOf turns a null message into the text "null".
                            apiListener.showError(String.valueOf(updateDeliveryDetailAddressResponse.getResponseMessage()), 1000);
                            return;
                        }
                        return;
                    } else {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(updateDeliveryDetailAddressResponse.getResponseMessage()), 1000);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            } else {
                // Any other non-null code, for example 2, is passed to showError together with the
                // server's message.
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = updateDeliveryDetailAddressResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = updateDeliveryDetailAddressResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                    return;
                }
                return;
            }
        }
        // Unsuccessful HTTP status: the error body carries a BaseResponse
        try {
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // string() reads the error stream, which can throw IOException. Malformed text makes
            // JsonParser throw JsonSyntaxException before Gson maps the tree.
            BaseResponse baseResponse = new Gson().fromJson(JsonParser.parseString(errorBody.string()), BaseResponse.class);
            // A JSON null body maps to null. It is turned into a JsonParseException so that the
            // shared handler below reports it.
            if (baseResponse == null) {
                throw new JsonParseException("Empty error body");
            }
            Integer responseCode = baseResponse.getResponseCode();
            // Only 1048 is treated as a plain message; every other code, including a missing one,
            // is reported as an error.
            if (responseCode == null || responseCode.intValue() != 1048) {
                if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            String message = "";
                            List<ErrorResponse> error = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(error, "list");
                            int size = error.size();
                            for (int i = 0; i < size; i++) {
                                message = Intrinsics.stringPlus(Intrinsics.stringPlus(message, error.get(i).getErrorMessage()), "\n");
                            }
                            // When error entries exist, the server's own code is passed on; a null
                            // code throws here.
                            Integer code = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);
                            apiListener.showError(message, code);
                            return;
                        }
                        return;
                    }
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener != null) {
                        // With an empty error list, the message is reported under the fixed code
                        // 500 rather than the server's code.
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    return;
                }
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    // A body with no error list at all is reported the same way, under code 500.
                    apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    return;
                }
                return;
            }
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String responseMessage = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // A 1048 error body is shown as an informational message, just as code 1048 is on
                // the success path.
                apiListener.showMessage(responseMessage);
            }
        } catch (IOException e) {
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        } catch (JsonSyntaxException e) {
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        } catch (JsonParseException e) {
            ApiListener apiListener = this.presenter.view;
            if (apiListener != null) {
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                apiListener.showError(string, 500);
            }
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<UpdateDeliveryDetailAddressResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }
}
