/*
 * Receives the result of a product-list preload request and forwards it to the repository callback
 * held by a BrandViewModel. It maps response codes the same way the tip-like handler does.
 * onFailure reports a network failure. onResponse dispatches a successful body by its response
 * code; for an unsuccessful response it parses the error body as a BaseResponse.
 * presenter.repository is read each time a result is reported, and every branch returns silently
 * while it is null.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListPreloadResponse;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.PreloadProductListCallback;
import app.net.listener.ApiListener;
import app.helpers.CommonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As a Retrofit Callback, it receives exactly one onFailure or onResponse for each call it is
 * enqueued with.
 */
public final class ProductListPreloadCallback implements Callback<ProductListPreloadResponse> {
    /**
     * Only this view model's repository field is used. Its declared type must be assignable to
     * PreloadProductListCallback, ApiListener and BaseCallback, since the methods below read it as
     * each of these.
     */
    public final BrandViewModel presenter;

    public ProductListPreloadCallback(BrandViewModel brandViewModel) {
        // The view model is stored without a null check, so it must be non-null before any result
        // arrives.
        this.presenter = brandViewModel;
    }

    @Override
    public void onFailure(Call<ProductListPreloadResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // No message or code is passed for transport failures; the repository decides what to
        // show.
        ApiListener repository = presenter.repository;
        if (repository != null) {
            repository.onNetworkFailure();
        }
    }

    @Override
    public void onResponse(Call<ProductListPreloadResponse> call, Response<ProductListPreloadResponse> response) {
        // Exactly one of the two branches below runs, and index and errorMessages are used only by
        // the joining loop on that branch.
        boolean successful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
        int index = 0;
        String errorMessages = "";
        if (successful) {
            ProductListPreloadResponse body = response.body();
            Intrinsics.checkNotNull(body);
            ProductListPreloadResponse productListPreloadResponse = body;
            Integer responseCode = productListPreloadResponse.getResponseCode();
            // Code 1 passes the message and the full response to onProductListPreload. It is the
            // only case that hands the loaded data on.
            if (responseCode != null && responseCode.intValue() == 1) {
                PreloadProductListCallback repository = presenter.repository;
                if (repository == null) {
                    return;
                }
                String responseMessage = productListPreloadResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                repository.onProductListPreload(responseMessage, productListPreloadResponse);
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener repository = presenter.repository;
                if (repository == null) {
                    return;
                }
                String responseMessage = productListPreloadResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                Integer responseCode1 = productListPreloadResponse.getResponseCode();
                Intrinsics.checkNotNull(responseCode1);
                repository.onError(responseMessage, responseCode1);
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener repository = presenter.repository;
                if (repository == null) {
                    return;
                }
                String responseMessage = productListPreloadResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                repository.showMessage(responseMessage);
            } else if (responseCode == null || responseCode.intValue() != 1174) {
                if (responseCode == null || responseCode.intValue() != 1000) {
                    ApiListener repository = presenter.repository;
                    if (repository == null) {
                        return;
                    }
                    String responseMessage = productListPreloadResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode1 = productListPreloadResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode1);
                    repository.onError(responseMessage, responseCode1);
                    return;
                }
                try {
                    // For 1000 a non-empty error list is preferred, and its joined text is sent
                    // with the response's own code, which is 1000 here.
                    if (productListPreloadResponse.getError() != null) {
                        if (productListPreloadResponse.getError().size() > 0) {
                            ApiListener repository = presenter.repository;
                            if (repository == null) {
                                return;
                            }
                            List<ErrorResponse> error = productListPreloadResponse.getError();
                            Intrinsics.checkNotNullParameter(error, "list");
                            int size = error.size();
                            // Joins the error messages, one per line
                            for (; index < size; index++) {
                                // Each message ends with a newline, so entries "A" and "B" give
                                // "A\nB\n".
                                errorMessages = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMessages, error.get(index).getErrorMessage()), "\n");
                            }
                            Integer responseCode2 = productListPreloadResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode2);
                            repository.onError(errorMessages, responseCode2);
                            return;
                        }
                        ApiListener repository = presenter.repository;
                        if (repository == null) {
                            return;
                        }
                        // An empty list falls back to the response message; String.valueOf sends
                        // the text null if the message is missing.
                        repository.onError(String.valueOf(productListPreloadResponse.getResponseMessage()), 1000);
                    } else {
                        ApiListener repository = presenter.repository;
                        if (repository == null) {
                            return;
                        }
                        // A missing error list also falls back to the response message with code 1000.
                        repository.onError(String.valueOf(productListPreloadResponse.getResponseMessage()), 1000);
                    }
                } catch (Exception e) {
                }
            } else {
                // Only code 1174 arrives here.
                BaseCallback repository = presenter.repository;
                if (repository == null) {
                    return;
                }
                String responseMessage = productListPreloadResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                repository.onRequestFailed(responseMessage);
            }
        } else {
            try {
                // string() reads the whole error body once and may throw IOException, which is
                // caught below.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body is parsed as a BaseResponse
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
                if (baseResponse == null) {
                    // An empty error body is handled like a parse failure.
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode3 = baseResponse.getResponseCode();
                // A 1048 in the error body goes to showMessage, as on the success path.
                // Every other code is reported through onError.
                if (responseCode3 == null || responseCode3.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        // The same split as for code 1000: a non-empty list is joined and sent
                        // with the body's own code; otherwise the message goes out with 500.
                        if (baseResponse.getError().size() > 0) {
                            ApiListener repository = presenter.repository;
                            if (repository == null) {
                                return;
                            }
                            List<ErrorResponse> error = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(error, "list");
                            int size = error.size();
                            // Joins the error messages, one per line
                            for (; index < size; index++) {
                                errorMessages = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMessages, error.get(index).getErrorMessage()), "\n");
                            }
                            // The code comes from the error body, not from the HTTP status.
                            Integer responseCode4 = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode4);
                            repository.onError(errorMessages, responseCode4);
                            return;
                        }
                        ApiListener repository = presenter.repository;
                        if (repository == null) {
                            return;
                        }
                        repository.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    ApiListener repository = presenter.repository;
                    if (repository == null) {
                        return;
                    }
                    repository.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    return;
                }
                // A 1048 from an error body is shown as a plain message, and no code is attached.
                ApiListener repository = presenter.repository;
                if (repository == null) {
                    return;
                }
                String responseMessage2 = baseResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage2);
                repository.showMessage(responseMessage2);
            } catch (IOException e) {
                ApiListener repository = presenter.repository;
                if (repository == null) {
                } else {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    repository.onError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                // This catch must stay above the JsonParseException catch: JsonSyntaxException is
                // a subclass of it, and Java rejects a catch for a subtype placed after its
                // supertype.
                ApiListener repository = presenter.repository;
                if (repository == null) {
                } else {
                    String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    repository.onError(string2, 500);
                }
            } catch (JsonParseException e) {
                // Handles the empty-body exception thrown above and other Gson parse failures, all
                // reported with code 500.
                ApiListener repository = presenter.repository;
                if (repository == null) {
                } else {
                    String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                    repository.onError(string3, 500);
                }
            }
        }
    }
}
