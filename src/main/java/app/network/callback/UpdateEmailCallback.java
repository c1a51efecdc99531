/*
 * Delivers the outcome of an email update request to the view held by a ChangeEmailViewModel. For
 * a 2xx reply the body's responseCode picks the handler: 1 reports the update with its message,
 * and other codes go to error, failure or message calls. For a non-2xx reply the error body is
 * parsed as a BaseResponse, where 1048 means the request failed and anything else is shown as an
 * error. Each view call is skipped when the view is null.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateEmailResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateEmailCallback implements Callback<UpdateEmailResponse> {

    /**
     * Its view is read afresh in every branch, so the callback reports to whatever view the
     * presenter holds when the reply arrives.
     */
    public final ChangeEmailViewModel presenter;

    public UpdateEmailCallback(ChangeEmailViewModel presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onResponse(Call<UpdateEmailResponse> call, Response<UpdateEmailResponse> response) {
        if (response.isSuccessful()) {
            @SuppressWarnings("ConstantConditions") final UpdateEmailResponse responseBody = response.body();
            Integer responseCode = responseBody.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                // The full body is passed along with the message; a null message throws before the
                // view is called.
                if (presenter.view != null)
                    Objects.requireNonNull(presenter.view).onEmailUpdated(Objects.requireNonNull(responseBody.getResponseMessage()), responseBody);
            } else if (responseCode != null && responseCode == -1) {
                if (presenter.view != null)
                    presenter.view.showError(Objects.requireNonNull(responseBody.getResponseMessage()), Objects.requireNonNull(responseBody.getResponseCode()));
            } else if (responseCode != null && responseCode == 1048) {
                if (presenter.view != null)
                    presenter.view.onRequestFailed(Objects.requireNonNull(responseBody.getResponseMessage()));
            } else if (responseCode != null && responseCode == 1174) {
                if (presenter.view != null)
                    presenter.view.showMessage(Objects.requireNonNull(responseBody.getResponseMessage()));
            } else if (responseCode != null && responseCode == 1000) {
                // Code 1000 carries field errors joined one per line, so two errors give
                // "first\nsecond\n"; any exception while building that text is swallowed and the
                // view gets no update.
                try {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            if (presenter.view != null) {
                                List<ErrorResponse> error = responseBody.getError();
                                String message = "";
                                for (int i = 0, size = error.size(); i < size; i++) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                }
                                presenter.view.showError(message, Objects.requireNonNull(responseBody.getResponseCode()));
                            }
                        } else {
                            // Without an error list the top-level message is shown with 1000;
                            // String.valueOf renders a missing message as "null".
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                        }
                    } else {
                        if (presenter.view != null)
                            presenter.view.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                    }
                } catch (Exception ex) {

                }
            } else {
                // Codes not matched above end here; a null code or message makes requireNonNull
                // throw.
                if (presenter.view != null)
                    presenter.view.showError(Objects.requireNonNull(responseBody.getResponseMessage()), Objects.requireNonNull(responseBody.getResponseCode()));
            }
        } else {
            try {
                assert response.errorBody() != null;
                // The error body is consumed in full here, and OkHttp bodies can be read only
                // once.
                String error = response.errorBody().string();
                BaseResponse responseBody = new Gson().fromJson(JsonParser.parseString(error), BaseResponse.class);
                // An empty error body parses to JsonNull and then to null; the explicit throw
                // routes it to the JsonParseException handler.
                if (responseBody == null) {
                    throw new JsonParseException("Empty error body");
                }

                Integer responseCode = responseBody.getResponseCode();
                if (responseCode == null || responseCode != 1048) {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            if (presenter.view != null) {
                                List<ErrorResponse> errors = responseBody.getError();
                                String message = "";
                                for (int i = 0, size = errors.size(); i < size; i++) {
                                    message = message + errors.get(i).getErrorMessage() + "\n";
                                }
                                presenter.view.showError(message, Objects.requireNonNull(responseBody.getResponseCode()));
                            }
                        } else {
                            // An empty or missing list falls back to the message with code 500.
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(responseBody.getResponseMessage()), 500);
                        }
                    } else {
                        if (presenter.view != null)
                            presenter.view.showError(String.valueOf(responseBody.getResponseMessage()), 500);
                    }
                } else {
                    // Only 1048 on the error path counts as a failed request rather than an error.
                    if (presenter.view != null)
                        presenter.view.onRequestFailed(Objects.requireNonNull(responseBody.getResponseMessage()));
                }
            } catch (IOException e) {
                // Read failures and unparseable error bodies all show the no-connection string
                // with code 500.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException jse) {
                // This handler precedes the JsonParseException one because JsonSyntaxException is
                // its subclass; in the reverse order it would be unreachable and not compile.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException jpe) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateEmailResponse> call, Throwable t) {
        // Retrofit calls this when no usable reply came back, such as a network failure, and the
        // view then shows a generic network error.
        if (presenter.view != null)
            presenter.view.showNetworkError();
    }
}
