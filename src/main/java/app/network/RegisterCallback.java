/*
 * Turns the result of a registration request into calls on the RegisterListener held in
 * ContactViewModel.view. An accepted body is routed by responseCode. Code 1 means onRegistered,
 * 1000 means validation errors or a message shown with 1000, and any other code is shown with that
 * code. Other HTTP responses have their error body parsed as BaseResponse, and unreadable bodies
 * or transport failures end in generic messages. The listener is read when each answer arrives, so
 * a null view drops the result.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.RegisterListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.RegisterResponse;

import java.io.IOException;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<RegisterResponse> {
    /**
     * Only its view field is used, read afresh on each branch.
     */
    public final ContactViewModel viewModel;

    public RegisterCallback(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            RegisterResponse registerResponse = (RegisterResponse) body;
            Integer responseCode = registerResponse.getResponseCode();
            // Three-way split on the code. 1 goes to onRegistered at the final else, 1000 goes to
            // the validation block, and everything else, including a null code, goes to showError.
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode1 = registerResponse.getResponseCode();
                if (responseCode1 == null || responseCode1.intValue() != 1000) {
                    RegisterListener listener = this.viewModel.view;
                    if (listener != null) {
                        // String.valueOf shows a missing message as "null". The code must be
                        // present, since checkNotNull on the next lines throws on null.
                        String message = String.valueOf(registerResponse.getResponseMessage());
                        Integer responseCode2 = registerResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCode2);
                        // For example, code 3 with message "Taken" gives showError("Taken", 3).
                        listener.showError(message, responseCode2);
                    }
                } else {
                    try {
                        // Only a non-empty error list is forwarded, with a required message. A
                        // null or empty list shows the message with the fixed code 1000.
                        if (registerResponse.getError() != null) {
                            if (registerResponse.getError().size() > 0) {
                                RegisterListener listener = this.viewModel.view;
                                if (listener != null) {
                                    String responseMessage = registerResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(responseMessage);
                                    listener.onValidationErrors(responseMessage, registerResponse.getError());
                                }
                            } else {
                                RegisterListener listener = this.viewModel.view;
                                if (listener != null) {
                                    listener.showError(String.valueOf(registerResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            RegisterListener listener = this.viewModel.view;
                            if (listener != null) {
                                listener.showError(String.valueOf(registerResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception e) {
                        // failures while reporting validation errors are ignored
                    }
                }
            } else {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    // Code 1 needs a non-null responseMessage, or checkNotNull throws before
                    // onRegistered.
                    String responseMessage = registerResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.onRegistered(responseMessage, registerResponse);
                }
            }
        } else {
            // A new default Gson is built for each error response, separate from the one in
            // Retrofit's converter.
            Gson gson = new Gson();

            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body can be read once and is read only here. An empty body yields
                // null, which the next check turns into JsonParseException.
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (errorResponse == null) {
                    throw new com.google.gson.JsonParseException("Empty error body");
                }
                // Any non-null error list, even an empty one, goes to onValidationErrors with a
                // required message. Otherwise the message is shown with the actual HTTP status;
                // for example, a 409 with no message gives showError("null", 409).
                if (errorResponse.getError() != null) {
                    RegisterListener listener = this.viewModel.view;
                    if (listener != null) {
                        String responseMessage = errorResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        listener.onValidationErrors(responseMessage, errorResponse.getError());
                    }
                } else {
                    RegisterListener listener = this.viewModel.view;
                    if (listener != null) {
                        listener.showError(String.valueOf(errorResponse.getResponseMessage()), response.code());
                    }
                }
            } catch (IOException e) {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // JsonSyntaxException extends JsonParseException and must be caught first. All
                // three handlers show the no_active_connection string with 500 instead of the HTTP
                // status.
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            } catch (com.google.gson.JsonParseException e) {
                RegisterListener listener = this.viewModel.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    listener.showError(string, 500);
                }
            }
        }
    }

    /**
     * Reached when Retrofit got no HTTP response at all, such as a connection failure or timeout.
     * The throwable is not passed to the view, and checkNotNullParameter throws on a null
     * argument.
     */
    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        RegisterListener listener = this.viewModel.view;
        if (listener != null) {
            listener.showNetworkError();
        }
    }
}
