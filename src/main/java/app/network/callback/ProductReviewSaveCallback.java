/*
 * Turns the Retrofit reply to saving a product review into at most one call on the repository
 * listener of a ProductReviewViewModel. Network failures become showNetworkError. A non-2xx reply
 * has its error body parsed strictly as a BaseResponse, whose code and error list choose
 * showMessage or showError, and read or parse failures show the localized no-connection text with
 * code 500. A 2xx reply is dispatched on responseCode, with success going to
 * ProductReviewCallback, 1174 to BaseCallback and other codes to ApiListener. The repository field
 * is read again in each branch, and a null value drops that outcome.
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
import com.pelnolia.ecommerce.network.response.ecommerce.ProductReviewSaveResponse;

import app.ecommerce.callback.ProductReviewCallback;
import app.ecommerce.callback.BaseCallback;
import app.net.listener.ApiListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductReviewSaveCallback implements Callback<ProductReviewSaveResponse> {
    /**
     * View model whose repository field gets every outcome. That field is assigned to ApiListener,
     * ProductReviewCallback and BaseCallback variables, so its type must be assignable to all
     * three.
     */
    public final ProductReviewViewModel presenter;

    public ProductReviewSaveCallback(ProductReviewViewModel viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public void onFailure(Call<ProductReviewSaveResponse> call, Throwable t) {
        // Retrofit calls this when no HTTP response arrived or handling it threw. The throwable is
        // not examined.
        ApiListener apiListener = presenter.repository;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<ProductReviewSaveResponse> call, Response<ProductReviewSaveResponse> response) {
        // Index used by whichever of the two joining loops runs. At most one runs per call, so
        // both begin at zero.
        int i = 0;
        // Only statuses 200 to 299 count as successful. For the rest, the server's JSON sits in
        // errorBody.
        if (!response.isSuccessful()) {
            try {
                ResponseBody errorBody = response.errorBody();
                // checkNotNull throws NullPointerException on a missing error body, and that type
                // is not caught below.
                Intrinsics.checkNotNull(errorBody);
                // The whole body is read here. An IOException goes to the first outer catch.
                StringReader stringReader = new StringReader(errorBody.string());
                // Parse the error body as one complete JSON document
                JsonElement element;
                try {
                    JsonReader jsonReader = new JsonReader(stringReader);
                    // Parses one JSON value. The catches below are needed because peek() declares
                    // IOException, with its MalformedJsonException subclass listed first.
                    element = JsonParser.parseReader(jsonReader);
                    // Anything left after a non-null value is an error. For example, {"a":1} x
                    // stops before x, so the reader is not at END_DOCUMENT and a
                    // JsonSyntaxException results.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Converted so that the outer catch clauses, not this block, pick the
                    // user-facing result.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // JsonIOException subclasses JsonParseException and ends in the last outer
                    // catch.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Decodes into the shared BaseResponse, not ProductReviewSaveResponse, so only
                // code, message and error list are used.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // A body of only null parses to JsonNull, and Gson maps that to null.
                if (baseResponse == null) {
                    // Thrown as JsonParseException, so it skips the JsonSyntaxException catch and
                    // reaches the last one, which shows the same text.
                    throw new JsonParseException("Empty error body.");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // Code 1048 is shown as a message. Any other code, and a missing one, goes to the
                // error branches.
                if (errorCode == null || errorCode.intValue() != 1048) {
                    if (baseResponse.getError() != null) {
                        // Empty and null lists both fall back to the response message with code
                        // 500.
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                List<ErrorResponse> error = baseResponse.getError();
                                int size = error.size();
                                String message = "";
                                // Messages are concatenated with a newline after each, so one
                                // error "X" yields "X\n".
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                Integer responseCode = baseResponse.getResponseCode();
                                // If errors exist but the code is null, checkNotNull throws
                                // NullPointerException, which none of the catches handle.
                                Intrinsics.checkNotNull(responseCode);
                                apiListener.showError(message, responseCode);
                                return;
                            }
                            return;
                        }
                        ApiListener apiListener = presenter.repository;
                        if (apiListener != null) {
                            // String.valueOf gives the text "null" for a missing message. The code
                            // sent is fixed at 500.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        return;
                    }
                    // Null error list: handled the same as an empty list.
                    ApiListener apiListener = presenter.repository;
                    if (apiListener != null) {
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                    return;
                }
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    // A 1048 error body must include a message, or checkNotNull throws.
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                    return;
                }
                return;
            } catch (IOException e) {
                // Reading the body failed, so the localized no_active_connection string is shown
                // with code 500.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                // Placed before the JsonParseException catch because JsonSyntaxException is its
                // subclass, and gives the same output.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // Also handles the JsonParseException thrown for a null result above and
                // JsonIOException from parsing.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            // A null body on a 2xx reply throws NullPointerException here before dispatch.
            ProductReviewSaveResponse body = response.body();
            Intrinsics.checkNotNull(body);
            ProductReviewSaveResponse productReviewSaveResponse = body;
            // All comparisons check for null first, so a missing code reaches the final else.
            Integer responseCode = productReviewSaveResponse.getResponseCode();
            // Code 1 passes the message and the full response to onProductReviewSaved. The message
            // must be non-null.
            if (responseCode != null && responseCode.intValue() == 1) {
                // Here the listener is used as a ProductReviewCallback, while error outcomes below
                // use it as an ApiListener.
                ProductReviewCallback productReviewCallback = presenter.repository;
                if (productReviewCallback != null) {
                    String responseMessage = productReviewSaveResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    productReviewCallback.onProductReviewSaved(responseMessage, productReviewSaveResponse);
                }
            } else if (responseCode != null && responseCode.intValue() == -1) {
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = productReviewSaveResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = productReviewSaveResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode.intValue() == 1048) {
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = productReviewSaveResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1174) {
                BaseCallback baseCallback = presenter.repository;
                if (baseCallback != null) {
                    String responseMessage = productReviewSaveResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    baseCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode.intValue() == 1000) {
                // Any exception in this block ends the branch with no listener call.
                try {
                    if (productReviewSaveResponse.getError() != null) {
                        if (productReviewSaveResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                List<ErrorResponse> error = productReviewSaveResponse.getError();
                                int size = error.size();
                                String message = "";
                                while (i < size) {
                                    message = message + error.get(i).getErrorMessage() + "\n";
                                    i++;
                                }
                                // Always 1000, because only that code reaches this branch.
                                Integer code = productReviewSaveResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(message, code);
                            }
                        } else {
                            ApiListener apiListener = presenter.repository;
                            if (apiListener != null) {
                                apiListener.showError(String.valueOf(productReviewSaveResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = presenter.repository;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(productReviewSaveResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Every other non-null code is shown with its own value. A null code or message
                // makes checkNotNull throw.
                ApiListener apiListener = presenter.repository;
                if (apiListener != null) {
                    String responseMessage = productReviewSaveResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = productReviewSaveResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        }
    }
}
