/*
 * Routes the outcome of a product-by-QR Retrofit call to the ProductByQRCallback held in the
 * presenter's view field. A transport failure becomes showNetworkError. A successful response is
 * dispatched on its body's responseCode to onProductByQR, showError, showMessage or
 * onRequestFailed. An unsuccessful one has its error body parsed strictly into a BaseResponse and
 * reported through showMessage or showError. Every branch reads presenter.view when it delivers
 * and returns silently if it is null, and read, parse and empty-body failures all surface as the
 * no-active-connection string with code 500.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductByQRResponse;

import app.ecommerce.callback.ProductByQRCallback;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the product-by-QR request. It routes outcomes the same way as the
 * current-order callback, but it has no session-invalid branch, so 1287 lands in the generic error
 * branch.
 */
public final class ProductByQrApiCallback implements Callback<ProductByQRResponse> {
    /**
     * The callback keeps no view of its own. This presenter's view field is read at delivery time,
     * so attaching or detaching a view on the presenter affects calls already in flight.
     */
    public final ProductByQrViewModel presenter;
    public ProductByQrApiCallback(ProductByQrViewModel presenter)
    {
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Call<ProductByQRResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // A detached view means the failure is dropped, not queued.
        if (presenter.view == null) {
            return;
        }

        presenter.view.showNetworkError();
    }

    @Override
    public void onResponse(Call<ProductByQRResponse> call,
                           Response<ProductByQRResponse> response) {

        // Only successful responses reach the responseCode branches. Everything else is parsed
        // from the error body.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            ProductByQRResponse responseData = response.body();
            // This throws on a null body, so the branches below assume responseData is present.
            Intrinsics.checkNotNull(responseData);
            // Boxed code: a body without one yields null, which fails every equality test below
            // and falls through to the final else.
            Integer responseCode = responseData.getResponseCode();

            // Code 1 passes the message and the full response to onProductByQR. A null message
            // throws before the view is called.
            if (responseCode != null && responseCode == 1) {
                if (presenter.view == null) {
                    return;
                }

                ProductByQRCallback productByQRCallback;
                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // presenter.view is already typed ProductByQRCallback, so onProductByQR is reached
                // without a cast.
                productByQRCallback  = presenter.view;
                productByQRCallback.onProductByQR(responseMessage, responseData);
            }
            else if (responseCode != null && responseCode == -1) {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // The code passed on is the -1 just matched, so the view can tell this case from
                // other errors.
                presenter.view.showError(responseMessage, responseCode);
            }
            else if (responseCode != null && responseCode == 1048) {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // A 1048 code is shown through showMessage rather than showError, the same
                // treatment the error-body path gives it.
                presenter.view.showMessage(responseMessage);
            }
            else if (responseCode != null && responseCode == 1174) {
                if (presenter.view == null) {
                    return;
                }

                // presenter.view is stored in a BaseCallback local, so ProductByQRCallback must be
                // assignable to BaseCallback for this to compile.
                BaseCallback productByQRCallback;
                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                productByQRCallback  = presenter.view;
                productByQRCallback.onRequestFailed(responseMessage);
            }
            else if (responseCode != null && responseCode == 1000) {
                if (presenter.view == null) {
                    return;
                }
                // Any exception raised while building or showing the 1000 message is caught and
                // discarded, so in that case nothing is shown.
                try {
                    if (responseData.getError() != null) {
                        String newString ="";
                        if (responseData.getError().size() > 0) {
                            int index = 0;
                            List<ErrorResponse> list = responseData.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            int size = list.size();
                            while (index < size) {
                                // Each message is appended followed by a newline, so entries "A"
                                // and "B" give "A\nB\n", and a null entry message becomes the text
                                // "null".
                                newString = Intrinsics.stringPlus(newString, list.get(index++).getErrorMessage()) + "\n";
                            }

                            // The code is read again from the body rather than taken from the
                            // matched local, but both are 1000 here.
                            presenter.view.showError(newString, responseData.getResponseCode());
                        } else {
                            // An empty list falls back to the top-level message. String.valueOf
                            // turns a null message into "null" rather than throwing.
                            presenter.view.showError(String.valueOf(responseData.getResponseMessage()), 1000);
                        }
                    } else {
                        presenter.view.showError(String.valueOf(responseData.getResponseMessage()), 1000);
                    }
                } catch (Exception e) {
                }
            }
            else {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // This branch is also reached when responseCode is null, and then this check
                // throws before showError runs.
                Intrinsics.checkNotNull(responseCode);
                presenter.view.showError(responseMessage, responseCode);
            }
        } else
            try {
                // The whole error body is consumed into a string before parsing, so it can be read
                // only once.
                ResponseBody responseBody = response.errorBody();
                Intrinsics.checkNotNull(responseBody);
                String jsonString = responseBody.string();
                StringReader reader = new StringReader(jsonString);
                JsonElement element;
                // Parse the whole error body; trailing content is rejected
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // An empty body parses to JsonNull, which passes the trailing-content check
                    // and later becomes a null BaseResponse.
                    element = JsonParser.parseReader(jsonReader);
                    // Apart from a bare JSON null, the body must hold exactly one JSON value with
                    // nothing after it.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Reader exceptions are rewrapped as Gson types so the handlers at the bottom
                    // catch them. MalformedJsonException is an IOException, so its clause must
                    // come before the IOException clause.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // fromJson maps a JsonNull element to null. For an empty body the check below
                // therefore throws, and the no-active-connection message is shown with 500.
                BaseResponse errorResponse = new Gson().fromJson(element, BaseResponse.class);
                if (errorResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                // A missing code counts as "not 1048" and takes the error path.
                if (errorResponse.getResponseCode() == null || errorResponse.getResponseCode() != 1048) {
                    if (errorResponse.getError() != null) {
                        String newString ="";
                        if (errorResponse.getError().size() > 0) {
                            // The view check sits inside each branch, after parsing, so a
                            // malformed body still throws into the catch blocks even with no view
                            // attached. Those handlers check the view again.
                            if (presenter.view == null) {
                                return;
                            }
                            int index = 0;
                            List<ErrorResponse> list = errorResponse.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            int size = list.size();
                            while (index < size) {
                                // The messages are joined in the same way as in the 1000 branch
                                // above, each followed by a newline.
                                newString = Intrinsics.stringPlus(newString, list.get(index++).getErrorMessage()) + "\n";
                            }

                            // A non-empty error list also requires a code in the body, or this
                            // check throws.
                            Integer errorCode = errorResponse.getResponseCode();
                            Intrinsics.checkNotNull(errorCode);
                            presenter.view.showError(newString, errorCode);
                        } else {
                            if (presenter.view == null) {
                                return;
                            }
                            // With no error entries, the code shown is always 500, whatever code
                            // the body carried.
                            presenter.view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                    else {
                        if (presenter.view == null) {
                            return;
                        }
                        // A null error list is treated like an empty one: the top-level message
                        // with code 500.
                        presenter.view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
                else {
                    if (presenter.view == null) {
                        return;
                    }
                    String responseMessage  = errorResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // A 1048 error body without a message throws here instead of reaching
                    // showMessage.
                    presenter.view.showMessage(responseMessage);
                }
            } catch (IOException e) {
                if (presenter.view == null) return;
                // An IOException here can only come from reading the error body. It gets the same
                // text and code as a parse failure, not a network-error callback.
                String message = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                presenter.view.showError(message, 500);
            } catch (JsonSyntaxException e) {
                if (presenter.view == null) return;
                String message = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                presenter.view.showError(message, 500);
            } catch (JsonParseException e) {
                if (presenter.view == null) return;
                String message = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                presenter.view.showError(message, 500);
            }
    }
}
