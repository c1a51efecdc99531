/*
 * Turns the result of a save-address Retrofit call into at most one call on presenter.delegate.
 * Each call is skipped when delegate is null. onFailure reports a network error. For a successful
 * response, the body's responseCode routes it: 1 to onAddressSaved, 1048 to showMessage, 1174 to
 * onRequestFailed, 1000 to a joined error list, and -1 or any other code to showError with that
 * code. For a non-success response, the error body is parsed as a BaseResponse: 1048 and 1174 both
 * become a message, and other codes go through the error list with a 500 fallback. Read and parse
 * failures show the no_active_connection string with code 500.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveAddressCallback implements Callback<SaveUpdateAddressResponse> {

    /**
     * delegate is re-checked before each call, so a null delegate makes every branch a no-op.
     */
    public final EcommerceHomeViewModel presenter;

    public SaveAddressCallback(EcommerceHomeViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<SaveUpdateAddressResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (presenter.delegate != null) {
            presenter.delegate.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<SaveUpdateAddressResponse> call,
                           Response<SaveUpdateAddressResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {

            SaveUpdateAddressResponse saveAddress = response.body();

            // Retrofit gives a null body for an empty successful response; this throws uncaught
            // before any delegate call.
            Intrinsics.checkNotNull(saveAddress);

            // A null code skips every matching branch and reaches the final else, where
            // requireNonNull(getResponseCode()) throws NullPointerException.
            Integer responseCode = saveAddress.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                if (presenter.delegate != null) {

                    // requireNonNull throws on a null message, and no try surrounds this branch,
                    // so the exception escapes onResponse.
                    presenter.delegate.onAddressSaved(Objects.requireNonNull(saveAddress.getResponseMessage()), saveAddress);
                }

            } else if (responseCode != null && responseCode == -1) {
                if (presenter.delegate != null) {

                    presenter.delegate.showError(Objects.requireNonNull(saveAddress.getResponseMessage()), Objects.requireNonNull(saveAddress.getResponseCode()));
                }

            } else if (responseCode != null && responseCode == 1048) {

                if (presenter.delegate != null) {
                    presenter.delegate.showMessage(Objects.requireNonNull(saveAddress.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1174) {
                if (presenter.delegate != null) {
                    presenter.delegate.onRequestFailed(Objects.requireNonNull(saveAddress.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1000) {
                // Any exception in this branch is swallowed. A null error list counts as an
                // empty one.
                try {

                    if (saveAddress.getError() != null) {

                        if (saveAddress.getError().size() > 0) {

                            if (presenter.delegate != null) {
                                String message = "";
                                // Messages are joined with a trailing newline each, e.g. "A" and
                                // "B" give "A\nB\n"; a null errorMessage adds the text null.
                                for (ErrorResponse errorResponse : saveAddress.getError()) {
                                    String errorMessage = errorResponse.getErrorMessage();
                                    message = message + errorMessage + "\n";
                                }

                                presenter.delegate.showError(message, Objects.requireNonNull(saveAddress.getResponseCode()));
                            }

                        } else {

                            if (presenter.delegate != null) {

                                // String.valueOf yields "null" for a missing message. The literal
                                // 1000 is the code this branch matched.
                                presenter.delegate.showError(String.valueOf(saveAddress.getResponseMessage()), 1000);
                            }

                        }
                    } else {
                        if (presenter.delegate != null) {

                            presenter.delegate.showError(String.valueOf(saveAddress.getResponseMessage()), 1000);
                        }
                    }

                } catch (Exception ignored) {

                }
            } else {
                if (presenter.delegate != null) {

                    presenter.delegate.showError(Objects.requireNonNull(saveAddress.getResponseMessage()), Objects.requireNonNull(saveAddress.getResponseCode()));
                }
            }

        } else {
            try {

                ResponseBody errorBody = response.errorBody();
                // A null error body throws NullPointerException, which the catch clauses below do
                // not cover.
                Intrinsics.checkNotNull(errorBody);
                // Parse the error body into a BaseResponse
                JsonElement element = JsonParser.parseReader(new StringReader(errorBody.string()));
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // An empty body parses to JSON null and fromJson returns null. That case is
                // reported directly, with the same text and 500 code the catch clauses use, and
                // returns early.
                if (baseResponse == null) {
                    if (presenter.delegate != null) {
                        presenter.delegate.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                    }
                    return;
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Here 1174 is shown as a plain message, like 1048, whereas a successful response
                // with 1174 goes to onRequestFailed.
                if (responseCode != null && (responseCode == 1048 || responseCode == 1174)) {

                    if (presenter.delegate != null) {

                        presenter.delegate.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));
                    }
                } else {

                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {

                            if (presenter.delegate != null) {
                                String message = "";
                                for (ErrorResponse errorResponse : baseResponse.getError()) {
                                    String errorMessage = errorResponse.getErrorMessage();
                                    message = message + errorMessage + "\n";
                                }
                                // requireNonNull throws uncaught if the code is null, even when
                                // the error list has entries.
                                presenter.delegate.showError(message, Objects.requireNonNull(baseResponse.getResponseCode()));
                            }
                        } else {

                            if (presenter.delegate != null) {
                                // A missing or empty error list shows the body's message with a
                                // fixed 500, whatever code the body carried.
                                presenter.delegate.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        if (presenter.delegate != null) {
                            presenter.delegate.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                }

            } catch (IOException e) {

                if (presenter.delegate != null) {
                    // An IOException can only come from reading the body with string(); it is
                    // shown as a connection problem.
                    presenter.delegate.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ee) {

                // JsonSyntaxException is a subclass of JsonParseException, so this clause has to
                // stay above the broader one.
                if (presenter.delegate != null) {
                    presenter.delegate.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException eee) {

                if (presenter.delegate != null) {
                    presenter.delegate.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            }
        }

    }
}
