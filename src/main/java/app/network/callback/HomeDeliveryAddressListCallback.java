/*
 * Maps the result of the delivery-address request onto the presenter's delegate, calling at most
 * one of onDeliveryAddress, onError, onSessionExpired, onRequestFailed or onNetworkFailure. A
 * reply accepted by CommonUtils.isSuccessfulResponse is dispatched on its body code through nested
 * negative tests. Any other reply has its error body read once, parsed as BaseResponse and
 * dispatched on a smaller set of codes. Read and parse failures of the error body all become the
 * no-connection text with code 500, and onFailure covers calls that produced no response. The
 * delegate is reread before each call, so a null delegate makes every outcome silent.
 */
package app.network.callback;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.HomeCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the delivery address call. Each outcome leads to at most one call on the
 * presenter's view, and to none when that view is null.
 */
public final class HomeDeliveryAddressListCallback implements Callback<DeliveryAddressResponse> {
    /**
     * Only its delegate field is used. That field is read anew for every outcome and may be null.
     */
    public final EcommerceHomeViewModel presenter;

    /**
     * The presenter is stored as given; a null one would make every callback throw on the delegate
     * lookup.
     */
    public HomeDeliveryAddressListCallback(EcommerceHomeViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<DeliveryAddressResponse> call, Response<DeliveryAddressResponse> response) {
        // The body is read only when this check passes; otherwise the reply is decoded from
        // errorBody instead.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            // body() returns the object Retrofit's converter built from the reply.
            DeliveryAddressResponse serviceResponse = (DeliveryAddressResponse) response.body();
            // Throws NullPointerException if the successful response carries no body.
            Intrinsics.checkNotNull(serviceResponse);
            // The code is read once for the tests, but the branches re-read it from the response
            // when they pass it on.
            Integer responseCode = serviceResponse.getResponseCode();
            // Codes are tested in the order 1, -1, 1048, 1174, 1000. Any other code, and a null
            // code, reaches the generic onError at the end of the chain, where the null check on
            // the code throws for null.
            if (responseCode == null || responseCode.intValue() != 1) {
                // The else branches of this chain appear in reverse order of the tests: the
                // outermost else handles success, and the innermost handles 1000.
                if (responseCode == null || responseCode.intValue() != -1) {
                    if (responseCode == null || responseCode.intValue() != 1048) {
                        if (responseCode == null || responseCode.intValue() != 1174) {
                            if (responseCode == null || responseCode.intValue() != 1000) {
                                // The same view field is used here as ApiListener, BaseCallback
                                // and HomeCallback, so its type must implement all three.
                                ApiListener view = this.presenter.delegate;
                                // A code such as 2 passes all five tests and arrives here, so
                                // onError gets the body's message together with code 2.
                                if (view != null) {
                                    String responseMessage = serviceResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(responseMessage);
                                    Integer code = serviceResponse.getResponseCode();
                                    Intrinsics.checkNotNull(code);
                                    // The message is checked before the code, so a response
                                    // missing both throws on the message first.
                                    view.onError(responseMessage, code);
                                }
                            } else {
                                // Code 1000 carries field errors in getError(). When that list is
                                // null, it counts as an empty one.
                                try {
                                    // The try also wraps the view calls, so an exception thrown by
                                    // onError in this branch is dropped and the view receives
                                    // nothing further.
                                    if (serviceResponse.getError() != null) {
                                        if (serviceResponse.getError().size() > 0) {
                                            ApiListener view = this.presenter.delegate;
                                            if (view != null) {
                                                // Join all error messages, one per line
                                                StringBuilder errorMessage = new StringBuilder();
                                                // getError is used as a raw List here, and each
                                                // element is cast to ErrorResponse inside the loop.
                                                final List errors = serviceResponse.getError();
                                                Intrinsics.checkNotNullParameter(errors, "list");
                                                int size = errors.size();
                                                // Each message gets a newline, including the last:
                                                // errors "Street required" and "City required" give
                                                // "Street required\nCity required\n". A null message
                                                // appends the text "null".
                                                for (int i = 0; i < size; i++) {
                                                    Object item = errors.get(i);
                                                    ErrorResponse errorResponse = (ErrorResponse) item;
                                                    errorMessage.append(errorResponse.getErrorMessage());
                                                    errorMessage.append("\n");
                                                }
                                                // Inside this branch the body code can only be 1000,
                                                // so that is the code passed with the joined text.
                                                Integer code = serviceResponse.getResponseCode();
                                                Intrinsics.checkNotNull(code);
                                                view.onError(errorMessage.toString(), code);
                                            }
                                        } else {
                                            ApiListener view = this.presenter.delegate;
                                            if (view != null) {
                                                // An empty list falls back to the top-level message
                                                // with the fixed code 1000. String.valueOf turns a
                                                // null message into "null" instead of throwing.
                                                view.onError(String.valueOf(serviceResponse.getResponseMessage()), 1000);
                                            }
                                        }
                                    } else {
                                        ApiListener view = this.presenter.delegate;
                                        if (view != null) {
                                            view.onError(String.valueOf(serviceResponse.getResponseMessage()), 1000);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Code 1174 shows the message as an alert rather than through onError.
                            BaseCallback view = this.presenter.delegate;
                            // A null message throws before onRequestFailed is reached, so this
                            // hook never receives null.
                            if (view != null) {
                                String responseMessage = serviceResponse.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage);
                                view.onRequestFailed(responseMessage);
                            }
                        }
                    } else {
                        // Code 1048 is routed to onSessionExpired.
                        ApiListener view = this.presenter.delegate;
                        // The message is required; a null one throws before onSessionExpired, so
                        // the session hook only ever sees text.
                        if (view != null) {
                            String responseMessage = serviceResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage);
                            view.onSessionExpired(responseMessage);
                        }
                    }
                } else {
                    // Code -1 is reported through onError with the code itself.
                    ApiListener view = this.presenter.delegate;
                    if (view != null) {
                        String responseMessage = serviceResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        Integer code = serviceResponse.getResponseCode();
                        Intrinsics.checkNotNull(code);
                        view.onError(responseMessage, code);
                    }
                }
            } else {
                // Only code 1 counts as success. The whole response object is passed on with its
                // message.
                HomeCallback view = this.presenter.delegate;
                // The delegate is viewed as HomeCallback only in this branch, for the
                // onDeliveryAddress hook.
                if (view != null) {
                    String responseMessage = serviceResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.onDeliveryAddress(responseMessage, serviceResponse);
                }
            }
        } else {
            // Parsing and dispatch share one try, so only an IOException and the two Gson parse
            // exceptions become the no-connection error; any other exception propagates.
            try {
                // Parse the error body as a BaseResponse
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body is read once and parsed as BaseResponse, whatever the call's own
                // response type is.
                BaseResponse errorResponse = (BaseResponse) new Gson().fromJson(JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
                // Gson returns null for a body that is JSON null; turning that into a
                // JsonParseException sends it to the same no-connection handling as malformed
                // JSON.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = errorResponse.getResponseCode();
                // In the error body only 1048 gets its own handling; 1174 and 1000 take the
                // generic path.
                if (responseCode == null || responseCode.intValue() != 1048) {
                    if (errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            // The delegate is checked before the list is joined, so no text is
                            // built when nothing would show it.
                            ApiListener view = this.presenter.delegate;
                            if (view != null) {
                                StringBuilder errorMessage = new StringBuilder();
                                final List errors = errorResponse.getError();
                                Intrinsics.checkNotNullParameter(errors, "list");
                                int size = errors.size();
                                for (int i = 0; i < size; i++) {
                                    Object item = errors.get(i);
                                    ErrorResponse errorItem = (ErrorResponse) item;
                                    errorMessage.append(errorItem.getErrorMessage());
                                    errorMessage.append("\n");
                                }
                                // The body's own code is passed on here, unlike the fixed 500 of
                                // the fallbacks: one error "Invalid zip" under code 400 gives
                                // onError with "Invalid zip\n" and 400.
                                Integer code = errorResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                view.onError(errorMessage.toString(), code);
                            }
                        } else {
                            ApiListener view = this.presenter.delegate;
                            if (view != null) {
                                // Without field errors, the code passed on is always 500, not the
                                // one in the body.
                                view.onError(String.valueOf(errorResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        // A missing error list takes the same fallback as an empty one, with code
                        // 500.
                        ApiListener view = this.presenter.delegate;
                        if (view != null) {
                            view.onError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // Code 1048 in an error body reaches onSessionExpired, the same hook used for
                    // 1048 in a successful body; a null message throws first.
                    ApiListener view = this.presenter.delegate;
                    if (view != null) {
                        String responseMessage = errorResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        view.onSessionExpired(responseMessage);
                    }
                }
            } catch (IOException e) {
                // Read failures and malformed JSON all show the no-connection text with code 500.
                ApiListener view = this.presenter.delegate;
                if (view != null) {
                    // The text is looked up in the application's string resources, and a null
                    // result throws before onError.
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            } catch (JsonSyntaxException se) {
                // JsonSyntaxException is a subclass of JsonParseException. Its catch must stay
                // before the JsonParseException one, or the code does not compile.
                ApiListener view = this.presenter.delegate;
                if (view != null) {
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            } catch (JsonParseException pe) {
                // Also reached when the error body parses to JSON null, through the exception
                // thrown after fromJson.
                ApiListener view = this.presenter.delegate;
                if (view != null) {
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            }
        }
    }

    /**
     * Retrofit calls this instead of onResponse when no HTTP response was received.
     */
    @Override
    public void onFailure(Call<DeliveryAddressResponse> call, Throwable t) {
        // Null arguments throw immediately, before the delegate is consulted.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Every transport failure maps to onNetworkFailure; the Throwable is not passed on.
        ApiListener view = this.presenter.delegate;
        // Only the delegate's ApiListener side is used here, and no code or message goes with the
        // failure.
        if (view != null) {
            view.onNetworkFailure();
        }
    }
}
