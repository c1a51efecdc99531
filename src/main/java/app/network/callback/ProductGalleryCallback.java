/*
 * Turns the Retrofit reply to a product gallery request into calls on the repository held by a
 * ValidationViewModel. A 2xx reply is routed by its responseCode field: 1 delivers the gallery
 * with the requested type, while -1, 1048, 1174, 1000 and other codes go to error, failure or
 * message handlers. A non-2xx reply has its error body parsed as a BaseResponse and routed in a
 * similar way, and transport failures show a network error. The repository is checked for null
 * before every call, so nothing is reported when it is absent.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse;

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

public final class ProductGalleryCallback implements Callback<ProductGalleryResponse> {
    /**
     * Its repository field is read when the reply arrives, not when the callback is built, so the
     * value it holds at that moment decides whether anything is reported.
     */
    public final ValidationViewModel presenter;
    /** Whether the request asked for photos or videos; the reply itself does not say. */
    public final ProductGalleryType type;

    public ProductGalleryCallback(ValidationViewModel presenter, ProductGalleryType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(Call<ProductGalleryResponse> call, Response<ProductGalleryResponse> response) {
        if (response.isSuccessful()) {
            @SuppressWarnings("ConstantConditions") final ProductGalleryResponse responseBody = response.body();
            Integer responseCode = responseBody.getResponseCode();
            // Only code 1 counts as success; the gallery is passed on tagged with the type given
            // to the constructor.
            if (responseCode != null && responseCode == 1) {
                if (presenter.repository != null) {
                    presenter.repository.onProductGallery(type, responseBody);
                }
            } else if (responseCode != null && responseCode == -1) {
                if (presenter.repository != null) {
                    // Objects.requireNonNull throws if the reply lacks a message or code, so such
                    // a reply reaches no handler.
                    presenter.repository.showError(Objects.requireNonNull(responseBody.getResponseMessage()), Objects.requireNonNull(responseBody.getResponseCode()));
                }
            } else if (responseCode != null && responseCode == 1048) {
                if (presenter.repository != null) {
                    presenter.repository.onRequestFailed(Objects.requireNonNull(responseBody.getResponseMessage()));
                }
            } else if (responseCode != null && responseCode == 1174) {
                if (presenter.repository != null) {
                    presenter.repository.showMessage(Objects.requireNonNull(responseBody.getResponseMessage()));
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Code 1000 carries a list of field errors; any exception while building the text
                // below is swallowed and no handler is called for the reply.
                try {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            if (presenter.repository != null) {
                                List<ErrorResponse> error = responseBody.getError();
                                // Each error message gets its own trailing newline, so errors "A"
                                // and "B" give "A\nB\n".
                                String message = "";
                                for (int i = 0, size = error.size(); i < size; i++) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                }
                                presenter.repository.showError(message, Objects.requireNonNull(responseBody.getResponseCode()));
                            }
                        } else {
                            // An empty or missing error list falls back to the top-level message
                            // with code 1000; String.valueOf turns a missing message into the text
                            // "null".
                            if (presenter.repository != null)
                                presenter.repository.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                        }
                    } else {
                        if (presenter.repository != null)
                            presenter.repository.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                    }
                } catch (Exception ignored) {

                }
            } else {
                // Any other code ends here, including a missing one; requireNonNull throws when
                // the code or message is null.
                if (presenter.repository != null) {
                    presenter.repository.showError(Objects.requireNonNull(responseBody.getResponseMessage()), Objects.requireNonNull(responseBody.getResponseCode()));
                }
            }
        } else {
            try {
                assert response.errorBody() != null;
                // string() reads the whole error body, which OkHttp allows only once.
                String error = response.errorBody().string();
                BaseResponse responseBody = new Gson().fromJson(JsonParser.parseString(error), BaseResponse.class);
                // An empty body parses to JsonNull, which Gson maps to null; throwing here sends
                // that case to the JsonParseException handler below.
                if (responseBody == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = responseBody.getResponseCode();
                // On the error path only 1048 goes to onRequestFailed; a missing code or any other
                // value is treated as a list of errors.
                if (responseCode == null || responseCode != 1048) {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            if (presenter.repository != null) {
                                List<ErrorResponse> errors = responseBody.getError();
                                String message = "";
                                for (int i = 0, size = errors.size(); i < size; i++) {
                                    message = message + errors.get(i).getErrorMessage() + "\n";
                                }
                                presenter.repository.showError(message, Objects.requireNonNull(responseBody.getResponseCode()));
                            }
                        } else {
                            // The fallback code on this path is 500 rather than 1000, whatever
                            // code the body carried.
                            if (presenter.repository != null)
                                presenter.repository.showError(String.valueOf(responseBody.getResponseMessage()), 500);
                        }
                    } else {
                        if (presenter.repository != null)
                            presenter.repository.showError(String.valueOf(responseBody.getResponseMessage()), 500);
                    }
                } else {
                    if (presenter.repository != null) {
                        presenter.repository.onRequestFailed(Objects.requireNonNull(responseBody.getResponseMessage()));
                    }
                }
            } catch (IOException e) {
                // A failed read of the error body and both parse failures show the no-connection
                // string with code 500.
                if (presenter.repository != null)
                    presenter.repository.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException jse) {
                // JsonSyntaxException extends JsonParseException, so this handler has to come
                // first; after the broader one it would be unreachable and fail to compile.
                if (presenter.repository != null)
                    presenter.repository.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException jpe) {
                if (presenter.repository != null)
                    presenter.repository.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        }
    }

    @Override
    public void onFailure(Call<ProductGalleryResponse> call, Throwable t) {
        // Retrofit calls this when no usable reply was obtained, such as a network failure, so
        // only a generic network error is shown.
        if (presenter.repository != null)
            presenter.repository.showNetworkError();
    }
}
