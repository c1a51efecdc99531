/*
 * Turns the result of the set-password request into calls on the presenter's view, which is read
 * afresh before each call and skipped when null. A successful body is dispatched on its response
 * code: 1 calls onCustomerPasswordSet, 1048 shows a plain message, 1174 calls onRequestFailed,
 * 1000 shows the joined field errors, and -1 or any other code shows the message with that code.
 * An unsuccessful response has its error body parsed as a BaseResponse, where only code 1048
 * becomes a plain message and the other codes become errors. Read and parse failures of that body
 * show a localized no-connection error with code 500, while onFailure shows the view's network
 * error.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetCustomerPasswordResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use for handling the result of the set customer password API request
 */
public final class SetPasswordCallback implements Callback<SetCustomerPasswordResponse> {

    /**
     * Owner of the view that receives every outcome. The view is used as the ecommerce
     * SetPasswordCallback, an ApiListener and a BaseCallback, and because that ecommerce interface
     * shares this class's simple name, it is written fully qualified at the success branch.
     */
    public final OrderApiViewModel presenter;

    public SetPasswordCallback(OrderApiViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<SetCustomerPasswordResponse> call, Throwable t) {
        // No response arrived, so the network error is shown without inspecting the Throwable.
        ApiListener view = presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<SetCustomerPasswordResponse> call, Response<SetCustomerPasswordResponse> response) {
        String errorMessageBody;
        // When this helper reports failure, the error-body branch at the end takes over.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object o = response.body();
            // The body of a successful response must be present; checkNotNull throws otherwise.
            Intrinsics.checkNotNull(o);
            SetCustomerPasswordResponse passwordResponse = (SetCustomerPasswordResponse) o;
            // Each branch tests the code for null before unboxing and returns after calling the
            // view. When the view is null, control falls out of the nested ifs and the method ends
            // with nothing shown.
            if (passwordResponse.getResponseCode() != null && passwordResponse.getResponseCode() == 1) {
                app.ecommerce.callback.SetPasswordCallback view = presenter.view;
                if (view != null) {
                    String statusCode = passwordResponse.getResponseMessage();
                    Intrinsics.checkNotNull(statusCode);
                    view.onCustomerPasswordSet(statusCode, passwordResponse);
                    return;
                }
            } else {
                if (passwordResponse.getResponseCode() != null && passwordResponse.getResponseCode() == -1) {
                    ApiListener view = presenter.view;
                    if (view != null) {
                        String message = passwordResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        // The code -1 is passed back to showError unchanged, along with the
                        // message.
                        Integer statusCode = passwordResponse.getResponseCode();
                        Intrinsics.checkNotNull(statusCode);
                        view.showError(message, statusCode);
                        return;
                    }
                } else {
                    if (passwordResponse.getResponseCode() != null && passwordResponse.getResponseCode() == 1048) {
                        ApiListener view = presenter.view;
                        if (view != null) {
                            String message = passwordResponse.getResponseMessage();
                            Intrinsics.checkNotNull(message);
                            view.showMessage(message);
                            return;
                        }
                    } else {
                        // Code 1174 is reported through onRequestFailed with only the message, not
                        // as an error code.
                        if (passwordResponse.getResponseCode() != null && passwordResponse.getResponseCode() == 1174) {
                            BaseCallback view = presenter.view;
                            if (view != null) {
                                String responseMessage = passwordResponse.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage);
                                view.onRequestFailed(responseMessage);
                                return;
                            }
                        } else {
                            // Code 1000 carries field errors, and reading and joining them sits
                            // inside the try block.
                            if (passwordResponse.getResponseCode() != null && passwordResponse.getResponseCode() == 1000) {
                                try {
                                    if (passwordResponse.getError() != null) {
                                        if (passwordResponse.getError().size() > 0) {
                                            ApiListener view = presenter.view;
                                            if (view != null) {
                                                List<ErrorResponse> list = passwordResponse.getError();
                                                String errors = "";
                                                // Each message is followed by a newline, so the
                                                // errors "Name required" and "Too short" become
                                                // "Name required\nToo short\n".
                                                for (int i = 0; i < list.size(); i++) {
                                                    errors = errors + list.get(i).getErrorMessage() + "\n";
                                                }
                                                String errorMsg = errors;
                                                Integer responseCode = passwordResponse.getResponseCode();
                                                Intrinsics.checkNotNull(responseCode);
                                                view.showError(errorMsg, responseCode);
                                                return;
                                            }
                                        } else {
                                            // An empty list shows the top-level message with the
                                            // fixed code 1000; String.valueOf prints a null
                                            // message as "null".
                                            ApiListener view = presenter.view;
                                            if (view != null) {
                                                String errorMsg = String.valueOf(passwordResponse.getResponseMessage());
                                                view.showError(errorMsg, 1000);
                                                return;
                                            }
                                        }
                                    } else {
                                        ApiListener view = presenter.view;
                                        if (view != null) {
                                            String errorMsg = String.valueOf(passwordResponse.getResponseMessage());
                                            view.showError(errorMsg, 1000);
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    return;
                                }
                            } else {
                                // Any other code is shown with its own value; a missing code also
                                // lands here and throws at the second checkNotNull.
                                ApiListener view = presenter.view;
                                if (view != null) {
                                    String message = passwordResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    Integer statusCode = passwordResponse.getResponseCode();
                                    Intrinsics.checkNotNull(statusCode);
                                    view.showError(message, statusCode);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            try {
                Gson gson = new Gson();
                // The error body is read once; a null body makes requireNonNull throw, and a
                // failed read gives IOException, handled below.
                String errorBody = Objects.requireNonNull(response.errorBody()).string();
                errorMessageBody = errorBody;
                // Parsing to a tree first reports malformed text as JsonSyntaxException before
                // Gson maps it to BaseResponse.
                BaseResponse body = gson.fromJson(JsonParser.parseString(errorMessageBody), BaseResponse.class);
                // JSON null yields a null BaseResponse, which is thrown as JsonParseException so
                // it reaches the fallback below.
                if (body == null) {
                    throw new JsonParseException("Empty error body");
                }
                // Only 1048 is a plain message here. Code 1174 and every other code take the error
                // path: the list is joined under the body's code, or the message is shown under
                // 500.
                if (body.getResponseCode() == null || body.getResponseCode() != 1048) {
                    if (body.getError() != null) {
                        if (body.getError().size() > 0) {
                            ApiListener listener = presenter.view;
                            if (listener == null) {
                                return;
                            }
                            String str = "";
                            List<ErrorResponse> list = body.getError();
                            for (int i = 0; i < list.size(); i++) {
                                str = str + list.get(i).getErrorMessage() + "\n";
                            }
                            String errorMsg = str;
                            Integer statusCode = body.getResponseCode();
                            // The code must be present when the list has entries; a null code
                            // throws.
                            Intrinsics.checkNotNull(statusCode);
                            listener.showError(errorMsg, statusCode);
                            return;
                        }
                        ApiListener listener = presenter.view;
                        if (listener == null) {
                            return;
                        }
                        String errorMsg = String.valueOf(body.getResponseMessage());
                        listener.showError(errorMsg, 500);
                        return;
                    } else {
                        ApiListener listener = presenter.view;
                        if (listener == null) {
                            return;
                        }
                        String errorMsg = String.valueOf(body.getResponseMessage());
                        listener.showError(errorMsg, 500);
                        return;
                    }
                }
                ApiListener listener = presenter.view;
                if (listener == null) {
                    return;
                }
                // The variable that held the raw body now holds the message for code 1048; a null
                // message throws.
                errorMessageBody = body.getResponseMessage();
                Intrinsics.checkNotNull(errorMessageBody);
                listener.showMessage(errorMessageBody);
            } catch (IOException e) {
                ApiListener listener = presenter.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    String errorMsg = string;
                    listener.showError(errorMsg, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener listener = presenter.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    String errorMsg = string;
                    listener.showError(errorMsg, 500);
                }
            } catch (JsonParseException e) {
                ApiListener listener = presenter.view;
                if (listener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    String errorMsg = string;
                    listener.showError(errorMsg, 500);
                }
            }
        }
    }
}
