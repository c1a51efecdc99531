/*
 * Turns the Retrofit result of a user info change into at most one call on the customer profile
 * view held by the presenter. Transport failures show a network error. A 2xx body is routed by its
 * responseCode to onUserInfoChange, showError, showMessage or onRequestFailed. For any other
 * status, the error body is parsed into a BaseResponse, and 1048, 1174 or a field-error list are
 * reported from it. Each UI call is guarded by a fresh null check on presenter.view, so results
 * that arrive without a view are dropped.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CustomerProfileCallback;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API callback for user info change
 */
public final class UserInfoChangeCallback implements Callback<UserInfoChangeResponse> {
    /**
     * Only the view field is read. The same object is used both as a CustomerProfileCallback and
     * as a BaseCallback below.
     */
    public final CustomerProfileViewModel presenter;

    public UserInfoChangeCallback(CustomerProfileViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no response was obtained or conversion failed. The cause is ignored
     * and a generic network error is shown.
     */
    @Override
    public void onFailure(Call<UserInfoChangeResponse> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.showNetworkError();
    }

    /**
     * Called for every HTTP response. A 2xx status is handled by the body's responseCode, and any
     * other status by the parsed error body.
     */
    @Override
    public void onResponse(Call<UserInfoChangeResponse> call, Response<UserInfoChangeResponse> response) {
        if (response.isSuccessful()) {
            UserInfoChangeResponse responseNew = response.body();
            assert responseNew != null;
            // Boxed Integer, so each comparison is preceded by a null test to avoid unboxing null.
            Integer responseCode = responseNew.getResponseCode();
            // Code 1 hands the view both the server message and the full response object.
            if (responseCode != null && responseCode == 1) {
                CustomerProfileCallback callback = presenter.view;
                if (callback != null)
                    callback.onUserInfoChange(Objects.requireNonNull(responseNew.getResponseMessage()), responseNew);
            } else if (responseCode != null && responseCode == -1) {
                // -1 is forwarded to showError along with the code itself.
                if (presenter.view != null) {
                    presenter.view.showError(Objects.requireNonNull(responseNew.getResponseMessage()), Objects.requireNonNull(responseNew.getResponseCode()));
                }

            } else if (responseCode != null && responseCode == 1048) {
                // 1048 becomes a plain message without the code.
                if (presenter.view != null) {
                    presenter.view.showMessage(Objects.requireNonNull(responseNew.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1174) {
                // 1174 goes to onRequestFailed through the view's BaseCallback role.
                BaseCallback callback = presenter.view;
                if (callback != null)
                    callback.onRequestFailed(Objects.requireNonNull(responseNew.getResponseMessage()));

            } else {
                // Code 1000 carries a list of field errors. With errors "a" and "b" the view gets
                // "a\nb\n", trailing newline included. An empty list shows the top-level message
                // instead, and so does a null list.
                if (responseCode != null && responseCode == 1000) {
                    // Exceptions from here down to the catch are swallowed, leaving the view
                    // without a report.
                    try {
                        if (responseNew.getError() != null) {
                            if (responseNew.getError().size() > 0) {
                                if (presenter.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse message : responseNew.getError()) {
                                        // A null entry message is appended as "null" rather than
                                        // throwing.
                                        errorMessage = errorMessage + message.getErrorMessage() + "\n";
                                    }
                                    presenter.view.showError(errorMessage, Objects.requireNonNull(responseNew.getResponseCode()));
                                }
                            } else {
                                // String.valueOf shows a null top-level message as "null". The
                                // literal 1000 matches the tested code.
                                if (presenter.view != null)
                                    presenter.view.showError(String.valueOf(responseNew.getResponseMessage()), 1000);
                            }
                        } else {
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(responseNew.getResponseMessage()), 1000);
                        }
                    } catch (Exception e) {
                        // errors while reporting validation messages are ignored
                    }
                } else {
                    // Any unmatched code is shown as an error carrying that code.
                    if (presenter.view != null)
                        presenter.view.showError(Objects.requireNonNull(responseNew.getResponseMessage()), Objects.requireNonNull(responseNew.getResponseCode()));
                }
            }
        } else {
            // The error body is read once as a string, parsed to a JsonElement and then mapped to
            // BaseResponse. IOException and the two Gson exceptions are caught below.
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                JsonElement element = com.google.gson.JsonParser.parseReader(new StringReader(errorBody.string()));
                Gson gson = new Gson();
                BaseResponse error = gson.fromJson(element, BaseResponse.class);
                // A body that maps to null is turned into a JsonParseException, so it lands in the
                // last catch and shows the connection message with 500.
                if (error == null) {
                    throw new JsonParseException("Empty error body");
                }
                // On this path 1048 and 1174 both go to showMessage. Unlike the 2xx path, 1174
                // does not call onRequestFailed.
                if (error.getResponseCode() != null && error.getResponseCode() == 1048) {
                    if (presenter.view != null)
                        presenter.view.showMessage(Objects.requireNonNull(error.getResponseMessage()));

                } else if (error.getResponseCode() != null && error.getResponseCode() == 1174) {
                    if (presenter.view != null)
                        presenter.view.showMessage(Objects.requireNonNull(error.getResponseMessage()));

                } else {
                    // With entries "a" and "b" and code 422, the view gets "a\nb\n" with 422. An
                    // empty or null list falls back to the top-level message with 500.
                    if (error.getError() != null)
                        if (error.getError().size() > 0) {
                            if (presenter.view != null) {
                                String errorMessage = "";
                                for (ErrorResponse message : error.getError()) {
                                    errorMessage = errorMessage + message.getErrorMessage() + "\n";
                                }
                                presenter.view.showError(errorMessage, Objects.requireNonNull(error.getResponseCode()));
                            }
                        } else {
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(error.getResponseMessage()), 500);
                        }
                    else {
                        if (presenter.view != null)
                            presenter.view.showError(String.valueOf(error.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                // A failed body read shows the same connection message and 500 as a parse error.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException e) {
                // This catch must precede JsonParseException, its superclass. All three handlers
                // produce the same view call.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException e) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
