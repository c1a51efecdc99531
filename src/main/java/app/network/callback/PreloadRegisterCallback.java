/*
 * Receives the Retrofit result of a registration preload request and reports it through the owning
 * view model's listener field, doing nothing when that field is null. A transport failure calls
 * showNetworkError. A reply the shared helper accepts is routed by its body's response code: code
 * 1 goes to onRegisterPreload, and code 1000 with errors goes to onRegisterErrors. The remaining
 * codes become showError or showMessage calls. A rejected reply has its error body parsed by Gson
 * into a BaseResponse, and read or parse failures show a localized no-connection text with code
 * 500.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.RegisterCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommercePreloadRegisterResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PreloadRegisterCallback implements Callback<EcommercePreloadRegisterResponse> {

    /**
     * The view model whose listener field is read on every callback and is used both as
     * ApiListener and as RegisterCallback.
     */
    public final ValidateRegisterViewModel owner;


    public PreloadRegisterCallback(ValidateRegisterViewModel ecommerceViewModel) {
        this.owner = ecommerceViewModel;
    }

    @Override
    public void onFailure(Call<EcommercePreloadRegisterResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");


        // Only the listener is told; the throwable is null-checked but never passed on, so all
        // transport failures look alike.
        ApiListener listener = this.owner.listener;
        if (listener != null) {
            listener.showNetworkError();
        }
    }


    @Override
    public void onResponse(Call<EcommercePreloadRegisterResponse> call, Response<EcommercePreloadRegisterResponse> response) {
        // A reply the shared helper rejects skips to the error-body branch below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            EcommercePreloadRegisterResponse result = response.body();
            // A successful reply without a body throws a NullPointerException here.
            Intrinsics.checkNotNull(result);
            EcommercePreloadRegisterResponse data = result;
            Integer responseCode = data.getResponseCode();


            // Code 1 requires a non-null message and passes it, together with the whole parsed
            // response, to onRegisterPreload.
            if (responseCode != null && responseCode == 1) {

                RegisterCallback registerCallback = this.owner.listener;
                if (registerCallback != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);

                    registerCallback.onRegisterPreload(responseMessage, data);

                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener listener = this.owner.listener;
                if (listener != null) {

                    // Both message and code must be non-null, or the checks throw before showError
                    // runs.
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = data.getResponseCode();
                    Intrinsics.checkNotNull(code);

                    listener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener listener = this.owner.listener;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // A non-empty error list is handed raw to onRegisterErrors along with the message,
                // leaving its formatting to the receiver; any exception inside this block is
                // discarded.
                try {
                    if (data.getError() != null) {
                        if (data.getError().size() > 0) {
                            RegisterCallback registerCallback = this.owner.listener;
                            if (registerCallback != null) {
                                String responseMessage = data.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage);
                                registerCallback.onRegisterErrors(responseMessage, data.getError());
                            }
                        } else {
                            ApiListener listener = this.owner.listener;
                            if (listener != null) {

                                // String.valueOf turns a missing message into the text null, and
                                // the code is the literal 1000.
                                listener.showError(String.valueOf(data.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener listener = this.owner.listener;
                        if (listener != null) {

                            listener.showError(String.valueOf(data.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Any code without its own branch is forwarded unchanged; a null code also ends up
                // here and makes one of the checks throw.
                ApiListener listener = this.owner.listener;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = data.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    listener.showError(responseMessage, code);
                }
            }
        } else {
            try {
                // The error body is read as text, parsed to a JSON tree and mapped onto
                // BaseResponse, independent of the reply's own body type.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                String errorString = errorBody.string();
                JsonElement element = JsonParser.parseString(errorString);
                BaseResponse errorResponse = (new Gson()).fromJson(element, BaseResponse.class);
                // A null mapping result is turned into a JsonParseException so that it is reported
                // with the no-connection text.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer errorCode = errorResponse.getResponseCode();

                // Code 1048 wins over any error list and shows only the message, which must be
                // non-null.
                if (errorCode != null && errorCode == 1048) {
                    ApiListener listener = this.owner.listener;
                    if (listener != null) {
                        listener.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                    }
                } else if (errorResponse.getError() != null) {
                    if (errorResponse.getError().size() > 0) {
                        ApiListener listener = this.owner.listener;
                        if (listener != null) {
                            List<ErrorResponse> error = errorResponse.getError();
                            // Join all error messages, one per line
                            String message = "";
                            int size = error.size();
                            // For errors with messages A and B, the text becomes A, newline, B,
                            // newline, always ending with a line break.
                            for (int i = 0; i < size; i++) {
                                message = message + error.get(i).getErrorMessage() + "\n";
                            }
                            // The code must be present in the error body; the empty-list and
                            // missing-list cases below use the fixed code 500 instead.
                            Integer code = errorResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);

                            listener.showError(message, code);
                        }
                    } else {
                        ApiListener listener = this.owner.listener;
                        if (listener != null) {
                            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener = this.owner.listener;
                    if (listener != null) {
                        listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener listener = this.owner.listener;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener listener = this.owner.listener;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonParseException e) {
                ApiListener listener = this.owner.listener;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            }

        }

    }
}
