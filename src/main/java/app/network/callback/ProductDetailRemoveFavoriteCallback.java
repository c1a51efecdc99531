/*
 * Delivers the result of a remove-favourite Retrofit call to the repository field of a
 * ValidationViewModel. That field is read again in every branch, and a branch is skipped when it
 * is null. Network failures go to showNetworkError. Successful responses are dispatched on the
 * body's responseCode to onFavoriteRemoved, showError, showMessage or onRequestFailed.
 * Unsuccessful ones have their error body parsed into a BaseResponse and reported through
 * showMessage or showError, while read and JSON failures on that path all become the
 * no-active-connection string with code 500.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.ProductDetailCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for removing a customer favourite. owner.repository is read as ApiListener,
 * ProductDetailCallback and BaseCallback without casts, so its type must be assignable to all
 * three.
 */
public final class ProductDetailRemoveFavoriteCallback implements Callback<RemoveCustomerFavoriteResponse> {

    /**
     * Only its repository field is used. Because that field is read at delivery time, replacing or
     * clearing it while the call is in flight changes where the result goes.
     */
    public final ValidationViewModel owner;


    public ProductDetailRemoveFavoriteCallback(ValidationViewModel validationViewModel) {
        this.owner = validationViewModel;
    }

    @Override
    public void onFailure(Call<RemoveCustomerFavoriteResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // No repository means the network failure is ignored. Null arguments throw in the checks
        // above.
        ApiListener listener = this.owner.repository;
        if (listener != null) {
            listener.showNetworkError();
        }

    }

    @Override
    public void onResponse(Call<RemoveCustomerFavoriteResponse> call, Response<RemoveCustomerFavoriteResponse> response) {
        // Responses not counted as successful are decoded from the error body in the else branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            RemoveCustomerFavoriteResponse result = (RemoveCustomerFavoriteResponse) response.body();
            // A successful status with an empty body throws here.
            Intrinsics.checkNotNull(result);
            RemoveCustomerFavoriteResponse data = result;
            // A body without a code gives null here, which skips every matched branch and reaches
            // the final else.
            Integer responseCode = data.getResponseCode();
            // Each branch tests for null before comparing, since unboxing a null Integer throws.
            if (responseCode != null && responseCode == 1) {
                ProductDetailCallback detailCallback = this.owner.repository;
                if (detailCallback != null) {
                    // onFavoriteRemoved needs the server message. A code-1 response without one
                    // throws here and never reaches the callback.
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    detailCallback.onFavoriteRemoved(responseMessage, data);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // The code read again here is the -1 just matched, so this check cannot fail.
                    Integer code = data.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    listener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // A 1048 code counts as informational and goes to showMessage instead of
                    // showError.
                    listener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1174) {
                // The same repository is used here through its BaseCallback type, and
                // onRequestFailed takes only the message.
                BaseCallback baseCallback = this.owner.repository;
                if (baseCallback != null) {
                    String responseMessage = data.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Exceptions raised while reporting a 1000 response are swallowed, and a null
                // error list counts as an empty one.
                try {
                    if (data.getError() != null) {
                        if (data.getError().size() > 0) {
                            ApiListener listener = this.owner.repository;
                            if (listener != null) {
                                List<ErrorResponse> error = data.getError();
                                // Join all error messages, one per line
                                String message = "";
                                // Messages are joined with a trailing newline each: "A" and "B"
                                // become "A\nB\n". A null entry message becomes "null".
                                int size = error.size();
                                for (int i = 0; i < size; i++) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                }
                                // This is the 1000 already matched, so the check passes and
                                // showError receives 1000.
                                Integer code = data.getResponseCode();
                                Intrinsics.checkNotNull(code);

                                listener.showError(message, code);
                            }
                        } else {
                            // For an empty list the top-level message is used. String.valueOf
                            // prints a null message as "null".
                            ApiListener listener = this.owner.repository;
                            if (listener != null) {
                                // The code is fixed at 1000 here, whatever else the body holds.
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
                // Also reached for a null response code, where checkNotNull on the code throws.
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
            try {
                // The body can be read only once; string() consumes it.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                String errorString = errorBody.string();
                // parseString rejects content after the first JSON value. An empty body parses to
                // JSON null, which fromJson maps to a null BaseResponse that the check below
                // rejects.
                JsonElement element = JsonParser.parseString(errorString);
                BaseResponse errorResponse = (new Gson()).fromJson(element, BaseResponse.class);
                if (errorResponse == null) {
                    // This is thrown as a plain JsonParseException, so it lands in the last catch
                    // clause, not the JsonSyntaxException one. Both show the same text.
                    throw new JsonParseException("Empty error body");
                }
                Integer errorCode = errorResponse.getResponseCode();

                // A 1048 body code is shown as a plain message regardless of the HTTP status.
                if (errorCode != null && errorCode == 1048) {
                    ApiListener listener = this.owner.repository;
                    if (listener != null) {
                        // A 1048 error body without a message throws here before the listener is
                        // called.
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
                                // Entries "A" and "B" become "A\nB\n", and a null entry message is
                                // added as the text "null".
                                message = message + error.get(i).getErrorMessage() + "\n";
                            }
                            // The reported code is the body's, not the HTTP status. A null code
                            // throws an exception the catch blocks below do not cover.
                            Integer code = errorResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);

                            listener.showError(message, code);
                        }
                    } else {
                        // Without listed errors the code is fixed at 500.
                        ApiListener listener = this.owner.repository;
                        if (listener != null) {
                            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener = this.owner.repository;
                    if (listener != null) {
                        // A null error list is treated like an empty one: the top-level message
                        // with code 500.
                        listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                // Read failures show the no-connection text with 500, like JSON errors.
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    // The text shown is the app's no-active-connection string resource. Nothing
                    // from the response is used.
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonSyntaxException e) {
                // JsonSyntaxException is a subclass of JsonParseException, so this catch must
                // precede it or the code does not compile.
                ApiListener listener = this.owner.repository;
                if (listener != null) {
                    String text = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(text, "ProOneApp.context().getS…ing.no_active_connection)");
                    listener.showError(text, 500);
                }
            } catch (JsonParseException e) {
                // This clause receives the empty-body exception thrown above and any other
                // JsonParseException that is not a JsonSyntaxException.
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
