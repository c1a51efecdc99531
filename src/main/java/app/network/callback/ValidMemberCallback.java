/*
 * Turns the result of a member-validation request into calls on listener.dataView. An HTTP failure
 * body is parsed as BaseResponse and shown as a message for codes 1048 and 1174, otherwise as an
 * error from its error list or message. A successful body is dispatched on responseCode: 1 passes
 * the response to onMemberValidated, 1048 shows a message, 1174 reports a failed request and 1287
 * reports an invalid session. The codes -1, 1000 and all others show an error. Transport failures
 * go to showNetworkError, and nothing is reported while dataView is null.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.LogoutCallback;
import app.ecommerce.callback.SessionCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidMemberResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidMemberCallback implements Callback<ValidMemberResponse> {

    /**
     * Only its dataView is read, and it is read again at each report, so it serves in turn as
     * LogoutCallback, BaseCallback and SessionCallback.
     */
    public final ApiClientViewModel listener;

    public ValidMemberCallback(ApiClientViewModel listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ValidMemberResponse> call, Response<ValidMemberResponse> response) {

        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            try {
                //set error and display to the presentation
                ResponseBody errorBody = response.errorBody();
                // A null error body throws NullPointerException, which is not among the caught
                // types below.
                Objects.requireNonNull(errorBody);
                String uiMessage;
                // An IOException while reading the body is reported as the no-connection text.
                String jsonString = errorBody.string();

                StringReader reader = new StringReader(jsonString);
                JsonElement element = JsonParser.parseReader(reader);
                // A JSON null document makes fromJson return null, which the next check turns into
                // a JsonParseException.
                BaseResponse error = new Gson().fromJson(element, BaseResponse.class);
                if (error == null) {
                    throw new JsonParseException("Empty error body");
                }


                Integer errorCode = error.getResponseCode();
                // In an error body 1174 is shown as a plain message, while in a successful body it
                // goes to onRequestFailed.
                if (errorCode != null && (errorCode == 1048 || errorCode == 1174)) {
                    if (listener.dataView != null) {
                        listener.dataView.showMessage(Objects.requireNonNull(error.getResponseMessage()));
                    }
                } else {
                    if (error.getError() != null) {
                        if (error.getError().size() > 0) {
                            // With no screen attached the method returns without reporting.
                            if (listener.dataView == null) return;
                            // one line per error message
                            uiMessage = "";
                            List<ErrorResponse> errorList = error.getError();
                            int size = errorList.size();
                            for (int i = 0; i < size; i++) {
                                // Two messages "Invalid ID" and "Expired" give "Invalid
                                // ID\nExpired\n".
                                uiMessage = uiMessage + errorList.get(i).getErrorMessage() + "\n";
                            }
                            listener.dataView.showError(uiMessage, Objects.requireNonNull(error.getResponseCode()));
                        } else {
                            if (listener.dataView == null) return;
                            // Here the code is fixed at 500, and a null message is shown as the
                            // text "null".
                            listener.dataView.showError(String.valueOf(error.getResponseMessage()), 500);
                        }
                    } else {
                        if (listener.dataView == null) return;
                        listener.dataView.showError(String.valueOf(error.getResponseMessage()), 500);
                    }
                }

            } catch (IOException e) {
                if (listener.dataView != null) {
                    listener.dataView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ep) {
                // JsonSyntaxException is a subtype of JsonParseException, so this handler has to
                // come before the next; every handler shows the same text with code 500.
                if (listener.dataView != null) {
                    listener.dataView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException ep) {
                if (listener.dataView != null) {
                    listener.dataView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        } else {
            //success response
            ValidMemberResponse loginResponse = response.body();
            // A successful response without a body throws NullPointerException here.
            Objects.requireNonNull(loginResponse);
            Integer code = loginResponse.getResponseCode();
            if (code != null && code == 1) {
                //success
                LogoutCallback callback = listener.dataView;
                if (callback != null) {
                    // The whole response is passed on, and unlike the error branches the message
                    // is not required to be non-null.
                    callback.onMemberValidated(loginResponse);
                }
            } else if (code != null && code == -1) {
                //error
                if (listener.dataView != null) {
                    String message = loginResponse.getResponseMessage();
                    Objects.requireNonNull(message);
                    // For -1 the code passed on is the body's own, so the screen receives -1.
                    listener.dataView.showError(message, Objects.requireNonNull(loginResponse.getResponseCode()));
                }
            } else if (code != null && code == 1048) {
                if (listener.dataView != null) {
                    // Code 1048 in a successful body is also shown as a message rather than an
                    // error.
                    String jsonMsg = loginResponse.getResponseMessage();
                    Objects.requireNonNull(jsonMsg);
                    listener.dataView.showMessage(jsonMsg);
                }
            } else if (code != null && code == 1174) {
                BaseCallback baseCallback = listener.dataView;
                if (baseCallback != null) {
                    String reasonMessage = loginResponse.getResponseMessage();
                    Objects.requireNonNull(reasonMessage);
                    baseCallback.onRequestFailed(reasonMessage);
                }
            } else if (code != null && code == 1287) {
                SessionCallback baseCallback = listener.dataView;
                if (baseCallback != null) {
                    String reasonMessage = loginResponse.getResponseMessage();
                    // Code 1287 is the only branch that tolerates a null message, passing ""
                    // instead of throwing.
                    baseCallback.onSessionInvalid(reasonMessage != null ? reasonMessage : "");
                }
            } else if (code != null && code == 1000) {
                // With code 1000 a null error list counts as an empty one. Any exception thrown in
                // this block is dropped.
                try {
                    if (loginResponse.getError() != null) {

                        if (loginResponse.getError().size() > 0) {
                            if (listener.dataView != null) {
                                // one line per error message
                                String message = "";
                                List<ErrorResponse> errorList = loginResponse.getError();
                                int size = errorList.size();
                                for (int i = 0; i < size; i++) {
                                    message = message + errorList.get(i).getErrorMessage() + "\n";
                                }
                                // Since this branch runs only for code 1000, the code shown equals
                                // the fixed 1000 used in the empty-list branches below.
                                listener.dataView.showError(message, Objects.requireNonNull(loginResponse.getResponseCode()));
                            }
                        } else {
                            if (listener.dataView != null) {
                                listener.dataView.showError(String.valueOf(loginResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        if (listener.dataView != null) {
                            listener.dataView.showError(String.valueOf(loginResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {

                }

            } else {
                // Every other code, including a null one, lands here, and with a screen attached a
                // null message or code throws NullPointerException.
                if (listener.dataView != null) {
                    String message = loginResponse.getResponseMessage();
                    Objects.requireNonNull(message);
                    listener.dataView.showError(message, Objects.requireNonNull(loginResponse.getResponseCode()));
                }
            }

        }
    }

    @Override
    public void onFailure(Call<ValidMemberResponse> call, Throwable t) {
        // Retrofit reports transport errors and failures creating the request or handling the
        // response here; t is ignored and only a generic network error is shown.
        if (listener.dataView != null) {
            listener.dataView.showNetworkError();
        }
    }
}
