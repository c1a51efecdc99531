/*
 * Receives the Retrofit result of an in-store promotion detail request and turns it into at most
 * one call on the owning view model's repository field, or none when that field is null. A
 * transport failure goes to showNetworkError. A reply the shared helper accepts is routed by its
 * body's response code: code 1 delivers the parsed detail, and the other codes map to showError,
 * showMessage or onRequestFailed. A rejected reply has its error body parsed by Gson into a
 * BaseResponse and reported the same way. Read or parse failures are replaced by a localized
 * no-connection text with code 500.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.InStorePromotionDetailCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionDetailResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InStorePromotionCallback implements Callback<InStorePromotionDetailResponse> {

    /**
     * The view model whose repository field is read again on every callback, so whatever value
     * that field holds when the reply arrives decides who is told.
     */
    public final InStorePromotionDetailViewModel owner;


    public InStorePromotionCallback(InStorePromotionDetailViewModel addressViewModel) {
        this.owner = addressViewModel;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained; the throwable is only null-checked
     * and never passed on, so every such failure looks the same to the listener.
     */
    @Override
    public void onFailure(Call<InStorePromotionDetailResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener listener = this.owner.repository;
        if (listener != null) {
            listener.showNetworkError();
        }

    }

    @Override
    public void onResponse(Call<InStorePromotionDetailResponse> call, Response<InStorePromotionDetailResponse> response) {
        // The success test is delegated to the shared helper, which receives the call and response
        // with their parameter names; a rejected reply goes to the error-body branch further down.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            InStorePromotionDetailResponse result = (InStorePromotionDetailResponse) response.body();
            // A successful reply without a body stops here with a NullPointerException from the
            // check.
            Intrinsics.checkNotNull(result);
            InStorePromotionDetailResponse data = result;
            Integer responseCode = data.getResponseCode();
            // Code 1 is the only outcome that hands the parsed response object on; every other
            // branch reports just text and a code.
            if (responseCode != null && responseCode == 1) {
                InStorePromotionDetailCallback detailCallback = this.owner.repository;
                if (detailCallback != null) {
                    detailCallback.onInStorePromotionDetail(data);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    // Both message and code must be present; a missing one throws before showError
                    // is reached.
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = data.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    listener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    listener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1174) {
                // Code 1174 goes through onRequestFailed with only the message, reading the same
                // repository field, which is used here as ApiListener,
                // InStorePromotionDetailCallback and BaseCallback in turn.
                BaseCallback baseCallback = this.owner.repository;
                if (baseCallback != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Anything thrown while reporting a 1000 response is caught and discarded. A null
                // error list counts as an empty one.
                try {
                    if (data.getError() != null) {
                        if (data.getError().size() > 0) {
                            ApiListener listener = this.owner.repository;
                            if (listener != null) {
                                List<ErrorResponse> error = data.getError();
                                // Join all error messages, one per line
                                String message = "";
                                int size = error.size();
                                // For two errors with messages A and B, the result is A, newline,
                                // B, newline, so the text always ends with a line break.
                                for (int i = 0; i < size; i++) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                }
                                Integer code = data.getResponseCode();
                                Intrinsics.checkNotNull(code);

                                listener.showError(message, code);
                            }
                        } else {
                            ApiListener listener = this.owner.repository;
                            if (listener != null) {
                                // String.valueOf turns a missing message into the text null
                                // instead of throwing, and the code is passed as the literal 1000.
                                listener.showError(String.valueOf(data.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener listener = this.owner.repository;
                        if (listener != null) {
                            listener.showError(String.valueOf(data.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Any code without its own branch is forwarded unchanged; a null code also lands
                // here, where one of the checks throws.
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = data.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    listener.showError(responseMessage, code);
                }
            }
        } else {
            // The raw error body is read as text, parsed to a JSON tree and mapped onto
            // BaseResponse, whatever the reply's own body type.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                String errorString = errorBody.string();
                JsonElement element = JsonParser.parseString(errorString);
                BaseResponse errorResponse = (new Gson()).fromJson(element, BaseResponse.class);
                // A null mapping result is turned into a JsonParseException, so it is reported
                // with the no-connection text below.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer errorCode = errorResponse.getResponseCode();

                // Code 1048 is tested before the error list, so a 1048 body that also carries
                // errors shows only its message, which must not be null.
                if (errorCode != null && errorCode == 1048) {
                    ApiListener listener = this.owner.repository;
                    if (listener != null) {
                        listener.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                    }
                } else if (errorResponse.getError() != null) {
                    if (errorResponse.getError().size() > 0) {
                        ApiListener listener = this.owner.repository;
                        if (listener != null) {
                            List<ErrorResponse> error = errorResponse.getError();
                            // Join all error messages, one per line
                            String message = "";
                            int size = error.size();
                            for (int i = 0; i < size; i++) {
                                message = message + error.get(i).getErrorMessage() + "\n";
                            }
                            // The code comes from the error body and must be present; an empty or
                            // missing list instead falls back to the fixed code 500, not 1000 as
                            // in the success path.
                            Integer code = errorResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);

                            listener.showError(message, code);
                        }
                    } else {
                        ApiListener listener = this.owner.repository;
                        if (listener != null) {
                            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener = this.owner.repository;
                    if (listener != null) {
                        listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    // Only the looked-up string is checked; the second argument is the text used
                    // if the check fails.
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonParseException e) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            }

        }

    }
}
