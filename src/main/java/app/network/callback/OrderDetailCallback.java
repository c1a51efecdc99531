/*
 * Turns the result of an order-detail Retrofit call into at most one call on presenter.repository.
 * Each call is skipped when repository is null. onFailure reports a network error, while
 * onResponse branches on HTTP success. For a successful response, the body's responseCode picks
 * the handler: 1 delivers the order, 1048 a message, 1174 a failed request, 1287 an invalid
 * session, 1000 a joined error list, and -1 or any other code an error carrying that code. For a
 * non-success response, the error body is parsed as a BaseResponse and mapped to showError or
 * showMessage. Read and parse failures show the no_active_connection string with code 500.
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
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderDetailCallback implements Callback<OrderDetailResponse> {

    /**
     * repository is re-read before every handler call rather than cached, so a null repository
     * turns every branch into a no-op.
     */
    public final ApiViewModel presenter;

    public OrderDetailCallback(ApiViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
        // Kotlin's Intrinsics checks throw at once on a null argument, before any repository call.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (presenter.repository != null) {
            presenter.repository.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<OrderDetailResponse> call,
                           Response<OrderDetailResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {

            OrderDetailResponse orderDetailResponse = response.body();

            // Retrofit gives a null body for an empty successful response; this check throws
            // before any handler runs, and nothing here catches it.
            Intrinsics.checkNotNull(orderDetailResponse);

            // The code is boxed, so each branch tests for null first. A missing code falls through
            // to the final else, where requireNonNull(getResponseCode()) throws
            // NullPointerException.
            Integer responseCode = orderDetailResponse.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                if (presenter.repository != null) {

                    // requireNonNull throws NullPointerException on a null message, and this
                    // branch sits outside any try, so the exception leaves onResponse.
                    presenter.repository.onOrderDetail(Objects.requireNonNull(orderDetailResponse.getResponseMessage()), orderDetailResponse);
                }

            } else if (responseCode != null && responseCode == -1) {
                if (presenter.repository != null) {

                    presenter.repository.showError(Objects.requireNonNull(orderDetailResponse.getResponseMessage()), Objects.requireNonNull(orderDetailResponse.getResponseCode()));
                }

            } else if (responseCode != null && responseCode == 1048) {

                if (presenter.repository != null) {
                    presenter.repository.showMessage(Objects.requireNonNull(orderDetailResponse.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1174) {
                if (presenter.repository != null) {
                    presenter.repository.onRequestFailed(Objects.requireNonNull(orderDetailResponse.getResponseMessage()));
                }

            } else if (responseCode != null && responseCode == 1287) {
                if (presenter.repository != null) {
                    String responseMessage = orderDetailResponse.getResponseMessage();
                    // Unlike the other branches, a null message becomes an empty string instead of
                    // throwing.
                    presenter.repository.onSessionInvalid(responseMessage != null ? responseMessage : "");
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Any exception in this branch is swallowed. A null error list counts as an
                // empty one.
                try {

                    if (orderDetailResponse.getError() != null) {

                        if (orderDetailResponse.getError().size() > 0) {

                            if (presenter.repository != null) {
                                String message = "";
                                // Each message gets a trailing newline, so errors "A" and "B" give
                                // "A\nB\n". A null errorMessage is appended as the text null.
                                for (ErrorResponse errorResponse : orderDetailResponse.getError()) {
                                    String errorMessage = errorResponse.getErrorMessage();
                                    message = message + errorMessage + "\n";
                                }

                                presenter.repository.showError(message, Objects.requireNonNull(orderDetailResponse.getResponseCode()));
                            }

                        } else {

                            if (presenter.repository != null) {

                                // String.valueOf turns a null message into "null". The code is the
                                // literal 1000, which equals the value this branch already
                                // matched.
                                presenter.repository.showError(String.valueOf(orderDetailResponse.getResponseMessage()), 1000);
                            }

                        }
                    } else {
                        if (presenter.repository != null) {

                            presenter.repository.showError(String.valueOf(orderDetailResponse.getResponseMessage()), 1000);
                        }
                    }

                } catch (Exception ignored) {

                }
            } else {
                if (presenter.repository != null) {

                    presenter.repository.showError(Objects.requireNonNull(orderDetailResponse.getResponseMessage()), Objects.requireNonNull(orderDetailResponse.getResponseCode()));
                }
            }

        } else {
            try {

                ResponseBody errorBody = response.errorBody();
                // A null error body throws NullPointerException here, which none of the catch
                // clauses below handle.
                Intrinsics.checkNotNull(errorBody);
                // Parse the error body into a BaseResponse
                JsonElement element = JsonParser.parseReader(new StringReader(errorBody.string()));
                // An empty body parses to JSON null, for which fromJson returns null. Throwing
                // here sends that case to the JsonParseException handler.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Only code 1048 is shown as a plain message. A missing code or any other code
                // goes through the error-list handling.
                if (responseCode == null || responseCode != 1048) {

                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {

                            if (presenter.repository != null) {
                                String message = "";
                                for (ErrorResponse errorResponse : baseResponse.getError()) {
                                    String errorMessage = errorResponse.getErrorMessage();
                                    message = message + errorMessage + "\n";
                                }
                                // The list is joined as in the 1000 branch above, but
                                // requireNonNull here throws uncaught if the code is null even
                                // though the list is non-empty.
                                presenter.repository.showError(message, Objects.requireNonNull(baseResponse.getResponseCode()));
                            }
                        } else {

                            if (presenter.repository != null) {
                                // A missing or empty error list falls back to the body's message
                                // with a fixed 500, whatever responseCode was.
                                presenter.repository.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        if (presenter.repository != null) {
                            presenter.repository.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {

                    if (presenter.repository != null) {

                        presenter.repository.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));
                    }
                }

            } catch (IOException e) {

                if (presenter.repository != null) {
                    // An IOException comes from reading the body with string(); this handler and
                    // both JSON handlers show the same text.
                    presenter.repository.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ee) {

                // JsonSyntaxException extends JsonParseException, so it has to be caught before
                // the broader clause below.
                if (presenter.repository != null) {
                    presenter.repository.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException eee) {

                if (presenter.repository != null) {
                    presenter.repository.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            }
        }

    }
}
