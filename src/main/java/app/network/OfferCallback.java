/*
 * Turns the result of a Retrofit offers request into calls on the listener held in the view
 * model's view field. onResponse branches on HTTP success. A successful body is routed by its
 * response code to onOffers or showError. An error body is parsed with Gson as a BaseResponse and
 * routed to showMessage or showError. onFailure covers requests that got no HTTP response, and
 * every path reads the listener at call time and skips the call when it is null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.OfferResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.OfferListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OfferCallback implements Callback<OfferResponse> {

    /**
     * The callback keeps no listener of its own, so a listener set on the view model after the
     * request starts still receives the result.
     */
    public final OfferViewModel viewModel;

    /**
     * Instantiates a new offer callback.
     *
     * @param viewModel the view model
     */
    public OfferCallback(OfferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            // requireNonNull throws NullPointerException when a successful response carries no
            // body.
            OfferResponse sectionResponse = Objects.requireNonNull(response.body());

            Integer code = sectionResponse.getResponseCode();
            // Codes 1 and 1004 both pass the message and the whole response to onOffers; a null
            // message throws NullPointerException there.
            if (code != null && code == 1) {
                OfferListener listener = viewModel.view;
                if (listener != null) {
                    listener.onOffers(Objects.requireNonNull(sectionResponse.getResponseMessage()), sectionResponse);
                }
            } else if (code != null && code == 1004) {
                OfferListener listener = viewModel.view;
                if (listener != null) {
                    listener.onOffers(Objects.requireNonNull(sectionResponse.getResponseMessage()), sectionResponse);
                }
            } else {
                // OfferListener is assignable to ApiListener, so the same field serves the error
                // calls; a null code makes requireNonNull throw before showError runs.
                ApiListener listener = viewModel.view;
                if (listener != null) {
                    listener.showError(Objects.requireNonNull(sectionResponse.getResponseMessage()),
                            Objects.requireNonNull(sectionResponse.getResponseCode()));
                }
            }
        } else {
            Gson gson = new Gson();
            try {
                // charStream() declares no checked exception; this keeps the IOException handler legal
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // Gson returns null for an empty error body, so this turns that case into the
                // JsonParseException handled last.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer code = errorResponse.getResponseCode();
                // && binds tighter than ||, so this holds for code 401 or code 1048; code 1048
                // reaches showMessage even though it is not an HTTP status.
                if (code != null && code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        Integer.valueOf(1048).equals(errorResponse.getResponseCode())) {
                    ApiListener view = viewModel.view;
                    if (view != null) {
                        view.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                    }
                } else {
                    // Otherwise the first error entry supplies the text, sent with 500; a null or
                    // empty list falls back to the top-level message, and String.valueOf turns a
                    // null message into "null".
                    if (errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            ApiListener view = viewModel.view;
                            if (view != null) {
                                view.showError(
                                        Objects.requireNonNull(errorResponse.getError().get(0).getErrorMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        } else {
                            ApiListener view = viewModel.view;
                            if (view != null) {
                                view.showError(String.valueOf(errorResponse.getResponseMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        }
                    } else {
                        ApiListener view = viewModel.view;
                        if (view != null) {
                            view.showError(String.valueOf(errorResponse.getResponseMessage()),
                                    HttpURLConnection.HTTP_INTERNAL_ERROR);
                        }
                    }
                }
            } catch (IOException e) {
                // All three handlers show the no_active_connection string with 500; the literal
                // here equals HTTP_INTERNAL_ERROR.
                ApiListener view = viewModel.view;
                if (view != null) {
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // JsonSyntaxException extends JsonParseException, so this clause must come before
                // the broader one for the code to compile.
                ApiListener view = viewModel.view;
                if (view != null) {
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            } catch (com.google.gson.JsonParseException e) {
                ApiListener view = viewModel.view;
                if (view != null) {
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<OfferResponse> call, Throwable t) {
        // Reached when no HTTP response exists, such as on a network exception, so there is no
        // code or body to report.
        ApiListener view = viewModel.view;
        if (view != null) {
            view.showNetworkError();
        }
    }

}
