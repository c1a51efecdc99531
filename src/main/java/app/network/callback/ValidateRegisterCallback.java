/*
 * Routes the outcome of a register-validation HTTP call to the listener held by the view model. A
 * response that passes the shared success check is dispatched on its body's response code: 1 means
 * validated, 1000 carries field errors, 1048 means the session expired, and any other code is
 * reported as a plain error. Any other response has its error body parsed as a generic base
 * response and is reported the same way. Transport failures go to a separate network-failure
 * callback. The listener is read from the view model on every call and checked for null, so a
 * cleared listener silently drops the result.
 */
package app.network.callback;

import app.ecommerce.callback.RegisterCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateRegisterResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidateRegisterCallback implements Callback<ValidateRegisterResponse> {
    /**
     * Only the view model's listener field is used; it is read fresh at each dispatch rather than
     * cached here.
     */
    public final ValidateRegisterViewModel presenter;

    public ValidateRegisterCallback(ValidateRegisterViewModel presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void onResponse(Call<ValidateRegisterResponse> call, Response<ValidateRegisterResponse> response) {
        // Anything that fails this check, such as a non-2xx status, takes the error-body branch at
        // the bottom instead of reading body().
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            ValidateRegisterResponse serviceResponse = (ValidateRegisterResponse) response.body();
            Intrinsics.checkNotNull(serviceResponse);
            Integer responseCode = serviceResponse.getResponseCode();
            // The nested checks form a dispatch on the code: 1 goes to the else at 96, -1 to 86,
            // 1048 to 78, 1000 to 53, and everything else, including a null code, to 44.
            if (responseCode == null || responseCode.intValue() != 1) {
                if (responseCode == null || responseCode.intValue() != -1) {
                    if (responseCode == null || responseCode.intValue() != 1048) {
                        if (responseCode == null || responseCode.intValue() != 1000) {
                            // Generic codes are passed through unchanged, so the listener sees the
                            // server's own code; for example, a code of 7 is reported as
                            // onError(message, 7).
                            ApiListener view = this.presenter.listener;
                            if (view != null) {
                                String responseMessage = serviceResponse.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage);
                                Integer code = serviceResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                view.onError(responseMessage, code);
                            }
                        } else {
                            // Code 1000 is a validation failure. A non-empty error list goes to
                            // the register-specific callback so each field error can be shown,
                            // while a null or empty list falls back to a plain error with code
                            // 1000.
                            try {
                                if (serviceResponse.getError() != null) {
                                    if (serviceResponse.getError().size() > 0) {
                                        RegisterCallback view = this.presenter.listener;
                                        if (view != null) {
                                            String responseMessage = serviceResponse.getResponseMessage();
                                            Intrinsics.checkNotNull(responseMessage);
                                            view.onRegisterErrors(responseMessage, serviceResponse.getError());
                                        }
                                    } else {
                                        ApiListener view = this.presenter.listener;
                                        if (view != null) {
                                            // String.valueOf turns a missing message into the text
                                            // "null" rather than failing, unlike the checked
                                            // branches above.
                                            view.onError(String.valueOf(serviceResponse.getResponseMessage()), 1000);
                                        }
                                    }
                                } else {
                                    ApiListener view = this.presenter.listener;
                                    if (view != null) {
                                        view.onError(String.valueOf(serviceResponse.getResponseMessage()), 1000);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Code 1048 is handled as an expired session and carries only the message,
                        // with no code.
                        ApiListener view = this.presenter.listener;
                        if (view != null) {
                            String responseMessage = serviceResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage);
                            view.onSessionExpired(responseMessage);
                        }
                    }
                } else {
                    // Code -1 gets the same onError call as the default branch, so it is reported
                    // with -1 as its code.
                    ApiListener view = this.presenter.listener;
                    if (view != null) {
                        String responseMessage = serviceResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        Integer code = serviceResponse.getResponseCode();
                        Intrinsics.checkNotNull(code);
                        view.onError(responseMessage, code);
                    }
                }
            } else {
                // Only code 1 counts as a successful validation; the whole response object is
                // handed on with the message.
                RegisterCallback view = this.presenter.listener;
                if (view != null) {
                    String responseMessage = serviceResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.onRegisterValidated(responseMessage, serviceResponse);
                }
            }
        } else {
            try {
                // Parse the error body as a BaseResponse
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Calling string() reads the error body stream, which is where the IOException
                // caught below can arise; the body can only be consumed once.
                BaseResponse errorResponse = (BaseResponse) new Gson().fromJson(JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
                // An empty error body yields null here; throwing JsonParseException sends it to
                // the same handler as malformed JSON.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = errorResponse.getResponseCode();
                // The error body is checked for 1048 first, so an expired session is reported the
                // same way whether it comes from a successful response or an error status.
                if (responseCode == null || responseCode.intValue() != 1048) {
                    if (errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            ApiListener view = this.presenter.listener;
                            if (view != null) {
                                // Join all error messages, one per line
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
                                Integer code = errorResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                view.onError(errorMessage.toString(), code);
                            }
                        } else {
                            ApiListener view = this.presenter.listener;
                            if (view != null) {
                                // With no error list, the code is fixed at 500 rather than taken
                                // from the parsed body.
                                view.onError(String.valueOf(errorResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener view = this.presenter.listener;
                        if (view != null) {
                            view.onError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener view = this.presenter.listener;
                    if (view != null) {
                        String responseMessage = errorResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        view.onSessionExpired(responseMessage);
                    }
                }
            } catch (IOException e) {
                ApiListener view = this.presenter.listener;
                if (view != null) {
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            } catch (JsonSyntaxException se) {
                ApiListener view = this.presenter.listener;
                if (view != null) {
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            } catch (JsonParseException pe) {
                ApiListener view = this.presenter.listener;
                if (view != null) {
                    String error = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(error, "ProOneApp.context().getS…ing.no_active_connection)");
                    view.onError(error, 500);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ValidateRegisterResponse> call, Throwable t) {
        // onFailure covers calls that got no HTTP response at all, so no message or code is
        // available to pass on.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener view = this.presenter.listener;
        if (view != null) {
            view.onNetworkFailure();
        }
    }
}
