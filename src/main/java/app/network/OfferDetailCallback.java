/*
 * Delivers the result of a Retrofit offer-detail request to the listener held in the view model's
 * repository field. A successful response with code 1 reaches onOfferDetail, and any other
 * successful response reaches showError. A failed HTTP response has its error body parsed with
 * Gson and goes to showMessage or showError. Transport failures go to showNetworkError, and each
 * call is skipped while no listener is set.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.OfferDetailResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.OfferDetailListener;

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

public final class OfferDetailCallback implements Callback<OfferDetailResponse> {

    /**
     * The listener is read from this view model on every callback, so whatever setRepository last
     * stored receives the result.
     */
    public final OfferDetailViewModel viewModel;

    public OfferDetailCallback(OfferDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<OfferDetailResponse> call, Response<OfferDetailResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            OfferDetailResponse sectionResponse = Objects.requireNonNull(response.body());

            Integer code = sectionResponse.getResponseCode();
            // The test is inverted compared with the offers callback: a missing code also lands
            // here, and then requireNonNull on the code throws NullPointerException.
            if (code == null || code != 1) {
                ApiListener listener = viewModel.repository;
                if (listener != null) {
                    listener.showError(Objects.requireNonNull(sectionResponse.getResponseMessage()),
                            Objects.requireNonNull(sectionResponse.getResponseCode()));
                }
            } else {
                // Only code 1 reaches the success call; the message must be non-null or
                // requireNonNull throws.
                OfferDetailListener listener = viewModel.repository;
                if (listener != null) {
                    listener.onOfferDetail(Objects.requireNonNull(sectionResponse.getResponseMessage()),
                            sectionResponse);
                }
            }
        } else {
            Gson gson = new Gson();
            try {
                // charStream() declares no checked exception; this keeps the IOException handler legal
                if (false) {
                    throw (IOException) null;
                }
                // A null error body throws NullPointerException, which escapes the catch clauses
                // below.
                ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                // An empty body yields null from Gson rather than an exception; this routes it to
                // the JsonParseException handler.
                if (errorResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer code = errorResponse.getResponseCode();
                // Because && binds first, either 401 or 1048 matches; for example code 401 shows
                // the server message through showMessage.
                if (code != null && code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        Integer.valueOf(1048).equals(errorResponse.getResponseCode())) {
                    ApiListener listener = viewModel.repository;
                    if (listener != null) {
                        listener.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                    }
                } else {
                    // The first error entry's message wins; with no entries, or no list, the
                    // top-level message is sent as text with code 500.
                    if (errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            ApiListener listener = viewModel.repository;
                            if (listener != null) {
                                listener.showError(
                                        Objects.requireNonNull(errorResponse.getError().get(0).getErrorMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        } else {
                            ApiListener listener = viewModel.repository;
                            if (listener != null) {
                                listener.showError(String.valueOf(errorResponse.getResponseMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        }
                    } else {
                        ApiListener listener = viewModel.repository;
                        if (listener != null) {
                            listener.showError(String.valueOf(errorResponse.getResponseMessage()),
                                    HttpURLConnection.HTTP_INTERNAL_ERROR);
                        }
                    }
                }
            } catch (IOException e) {
                // Each handler reports the same no_active_connection text with code 500, so the
                // failure cause is not passed on.
                ApiListener listener = viewModel.repository;
                if (listener != null) {
                    listener.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // Catching the subclass JsonSyntaxException first is required, since the
                // JsonParseException clause would otherwise make it unreachable.
                ApiListener listener = viewModel.repository;
                if (listener != null) {
                    listener.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            } catch (com.google.gson.JsonParseException e) {
                ApiListener listener = viewModel.repository;
                if (listener != null) {
                    listener.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<OfferDetailResponse> call, Throwable t) {
        // Used when Retrofit gets no HTTP response at all, so only a generic network error is
        // reported.
        ApiListener listener = viewModel.repository;
        if (listener != null) {
            listener.showNetworkError();
        }
    }

}
