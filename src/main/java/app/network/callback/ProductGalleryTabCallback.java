/*
 * Converts the outcome of a product gallery request into a single call on
 * GalleryViewModel.listener. onFailure covers requests that got no HTTP response. onResponse sends
 * a 2xx body down a branch chosen by its responseCode. For a non-2xx response it parses the error
 * body into a BaseResponse, and any read or JSON failure becomes the no-connection text with code
 * 500. Messages and codes are passed on without the requireNonNull checks the product-detail
 * callback uses, so null values can reach the listener.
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
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse;

import java.io.IOException;
import java.util.List;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.ProductGalleryCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the product gallery request. The listener is read from presenter.listener
 * on every branch, so a null listener drops that outcome with no report.
 */
public final class ProductGalleryTabCallback implements Callback<ProductGalleryResponse> {
    /**
     * Only the view model is stored, so a listener assigned or cleared after the request was sent
     * is the one that sees the result.
     */
    public final GalleryViewModel presenter;

    public ProductGalleryTabCallback(GalleryViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Every transport failure maps to showNetworkError. The Throwable is never inspected.
     */
    @Override
    public void onFailure(Call<ProductGalleryResponse> call, Throwable t) {
        ApiListener listener = presenter.listener;
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<ProductGalleryResponse> call, Response<ProductGalleryResponse> response) {
        // A 2xx status only means the body parsed; the outcome is decided by responseCode inside
        // it: 1, -1, 1048, 1174, 1000, or anything else.
        if (response.isSuccessful()) {
            // body() is not null-checked, so a 2xx response without a body throws
            // NullPointerException on the next line.
            ProductGalleryResponse body = response.body();
            Integer responseCode = body.getResponseCode();
            // responseCode is a boxed Integer, and == against an int literal unboxes it, so the
            // null check must come first on every branch.
            if (responseCode != null && responseCode == 1) {
                // Because one listener field is assigned to ProductGalleryCallback, ApiListener
                // and BaseCallback variables, its type must implement all three.
                ProductGalleryCallback listener = presenter.listener;
                if (listener != null) {
                    // The message is passed unchecked, so onProductGalleryLoaded can receive null.
                    listener.onProductGalleryLoaded(body.getResponseMessage(), body);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    listener.showError(body.getResponseMessage(), body.getResponseCode());
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    listener.showMessage(body.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback listener = presenter.listener;
                if (listener != null) {
                    listener.onRequestFailed(body.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Field errors are joined one per line; failures while reporting them are ignored
                try {
                    // A null or empty error list for code 1000 falls back to
                    // the response message.
                    if (body.getError() != null) {
                        if (body.getError().size() > 0) {
                            ApiListener listener = presenter.listener;
                            if (listener != null) {
                                List<ErrorResponse> errors = body.getError();
                                String strErrors = "";
                                int size = errors.size();
                                for (int i = 0; i < size; i++) {
                                    // Each message is followed by a newline, so "A" and "B" give
                                    // "A\nB\n", trailing newline included.
                                    strErrors = strErrors + errors.get(i).getErrorMessage() + "\n";
                                }
                                // Here the code is read from the body again, while the two
                                // fallback branches below send the literal 1000.
                                listener.showError(strErrors, body.getResponseCode());
                            }
                        } else {
                            ApiListener listener = presenter.listener;
                            if (listener != null) {
                                listener.showError(String.valueOf(body.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener listener = presenter.listener;
                        if (listener != null) {
                            listener.showError(String.valueOf(body.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ex) {
                }
            } else {
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    // Any code not matched above, null included, reaches this branch and is passed
                    // on exactly as read.
                    listener.showError(body.getResponseMessage(), body.getResponseCode());
                }
            }
        } else {
            // Non-2xx: the error body is read once as text and parsed as a BaseResponse.
            // ResponseBody.string() consumes the body, so it cannot be read again.
            try {
                // errorBody is used without a null check. A null here throws NullPointerException,
                // which none of the catch clauses handle.
                ResponseBody errorBody = response.errorBody();
                String errorJson = errorBody.string();
                // Malformed text raises JsonSyntaxException, which is handled below.
                JsonElement element = JsonParser.parseString(errorJson);
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // A JSON null parses to a null BaseResponse. Throwing here sends it to the same
                // no-connection report as bad JSON.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // A null code counts as an error here; only 1048 becomes a message.
                if (responseCode == null || responseCode != 1048) {
                    if (baseResponse.getError() != null) {
                        if (baseResponse.getError().size() > 0) {
                            ApiListener listener = presenter.listener;
                            if (listener != null) {
                                List<ErrorResponse> errors = baseResponse.getError();
                                String strErrors = "";
                                int size = errors.size();
                                for (int i = 0; i < size; i++) {
                                    strErrors = strErrors + errors.get(i).getErrorMessage() + "\n";
                                }
                                // The error body's own code is used rather than the HTTP status,
                                // and a null code is passed on as null.
                                listener.showError(strErrors, baseResponse.getResponseCode());
                            }
                        } else {
                            ApiListener listener = presenter.listener;
                            if (listener != null) {
                                // String.valueOf turns a null response message into the text
                                // "null" instead of passing null on.
                                listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener listener = presenter.listener;
                        if (listener != null) {
                            listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener listener = presenter.listener;
                    if (listener != null) {
                        // Code 1048 in an error body is shown as a plain message, the same as 1048
                        // in a 2xx body.
                        listener.showMessage(baseResponse.getResponseMessage());
                    }
                }
            } catch (IOException ex) {
                // A failed read of the error body is reported as no active connection with code
                // 500.
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    listener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ex) {
                // JsonSyntaxException extends JsonParseException, so this clause must come before
                // the next one.
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    listener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException ex) {
                ApiListener listener = presenter.listener;
                if (listener != null) {
                    listener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }
}
