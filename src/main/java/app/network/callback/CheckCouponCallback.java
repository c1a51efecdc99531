/*
 * Turns the Retrofit result of a coupon check into at most one call on the checkout view held by
 * the presenter, and makes no call when that view is null. Transport failures go to
 * showNetworkError. A 2xx body is routed by its numeric response code to onCouponChecked,
 * showError, showMessage, onRequestFailed or onSessionInvalid. For any other status, the error
 * body is parsed as a BaseResponse and reported as a message or an error. Each branch reads
 * presenter.view again before calling it, so a result that arrives once the view is gone changes
 * nothing.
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
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCouponResponse;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CheckoutCallback;
import app.ecommerce.callback.SessionCallback;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API callback for coupon discount
 */
public final class CheckCouponCallback implements Callback<CheckCouponResponse> {
    /**
     * The presenter is used only for its view field. That same object is assigned to
     * CheckoutCallback, BaseCallback and SessionCallback variables below, so its type must be
     * assignable to all three.
     */
    public final CheckoutPreloadViewModel presenter;

    public CheckCouponCallback(CheckoutPreloadViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained or the body could not be converted.
     * The throwable is not inspected, and the view only gets its generic network error.
     */
    @Override
    public void onFailure(Call<CheckCouponResponse> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.showNetworkError();
    }

    /**
     * Called for every HTTP response. A 2xx status is handled by the body's responseCode, and any
     * other status by the parsed error body.
     */
    @Override
    public void onResponse(Call<CheckCouponResponse> call, Response<CheckCouponResponse> response) {
        if (response.isSuccessful()) {
            CheckCouponResponse responseNew = response.body();
            assert responseNew != null;
            // responseCode is a boxed Integer, so every branch tests it for null before comparing
            // with ==, which would otherwise unbox null and throw.
            Integer responseCode = responseNew.getResponseCode();
            // Code 1 passes the server message together with the whole response, so the view can
            // read the coupon result from it.
            if (responseCode != null && responseCode == 1) {
                CheckoutCallback callback = presenter.view;
                if (callback != null)
                    callback.onCouponChecked(Objects.requireNonNull(responseNew.getResponseMessage()), responseNew);
            } else if (responseCode != null && responseCode == -1) {
                // For -1 the code itself is forwarded to showError, the same as the generic
                // fallback for unknown codes further down.
                if (presenter.view != null) {
                    presenter.view.showError(Objects.requireNonNull(responseNew.getResponseMessage()), Objects.requireNonNull(responseNew.getResponseCode()));
                }

            } else if (responseCode != null && responseCode == 1048) {
                // 1048 is reported through showMessage rather than showError, and the code is not
                // passed on.
                if (presenter.view != null) {
                    presenter.view.showMessage(Objects.requireNonNull(responseNew.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1174) {
                // 1174 reaches the view through its BaseCallback role, not through a
                // checkout-specific method.
                BaseCallback callback = presenter.view;
                if (callback != null)
                    callback.onRequestFailed(Objects.requireNonNull(responseNew.getResponseMessage()));

            } else if (responseCode != null && responseCode == 1287) {
                // Unlike the other branches, a null message here becomes an empty string instead
                // of failing requireNonNull.
                SessionCallback callback = presenter.view;
                if (callback != null)
                    callback.onSessionInvalid(responseNew.getResponseMessage() != null ? responseNew.getResponseMessage() : "");

            } else {
                // For code 1000, field errors are joined one per line with a trailing newline,
                // e.g. "x\ny\n". An empty list falls back to the top-level message. A null list is
                // handled like an empty one.
                if (responseCode != null && responseCode == 1000) {
                    // Any exception raised while building or showing these messages is swallowed
                    // by the catch below, and the view then gets no report at all.
                    try {
                        if (responseNew.getError() != null) {
                            if (responseNew.getError().size() > 0) {
                                if (presenter.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse message : responseNew.getError()) {
                                        // A null message on an entry is concatenated as the text
                                        // "null", so it never throws here.
                                        errorMessage = errorMessage + message.getErrorMessage() + "\n";
                                    }
                                    presenter.view.showError(errorMessage, Objects.requireNonNull(responseNew.getResponseCode()));
                                }
                            } else {
                                // String.valueOf turns a null top-level message into "null". The
                                // literal 1000 equals the code already tested.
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
                    // Every code not matched above, including unknown ones, ends up here as an
                    // error carrying that code.
                    if (presenter.view != null)
                        presenter.view.showError(Objects.requireNonNull(responseNew.getResponseMessage()), Objects.requireNonNull(responseNew.getResponseCode()));
                }
            }
        } else {
            // ResponseBody.string() reads the whole error body and can throw IOException, which is
            // handled by the first catch below.
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                JsonElement element = com.google.gson.JsonParser.parseReader(new StringReader(errorBody.string()));
                Gson gson = new Gson();
                BaseResponse error = gson.fromJson(element, BaseResponse.class);
                // An error body that maps to null is reported like a lost connection: the
                // localized no_active_connection text with code 500.
                if (error == null) {
                    if (presenter.view != null)
                        presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                    return;
                }
                // Only 1048 gets special handling on this path. All other codes go through the
                // error list.
                if (error.getResponseCode() != null && error.getResponseCode() == 1048) {
                    if (presenter.view != null)
                        presenter.view.showMessage(Objects.requireNonNull(error.getResponseMessage()));

                } else {
                    // With entries "a" and "b" and code 422, the view gets "a\nb\n" with 422. An
                    // empty or null list shows the top-level message with a fixed 500.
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
                // A failure reading the body falls back to the same connection message and 500 as
                // an unparseable body.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException e) {
                // This catch must come before JsonParseException because it is a subclass of it.
                // All three handlers end the same way.
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException e) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
