/*
 * Handles the cart item list reply and makes at most one call on CartItemListViewModel's view, or
 * none while it is null. A reply that CommonUtils.isSuccessfulResponse accepts is switched on its
 * body's responseCode to onCartItemList, onRequestFailed, onSessionInvalid, showMessage or
 * showError. Any other reply has its error body buffered, parsed as a single JSON document into a
 * BaseResponse and switched on that code. Read and parse failures there are shown as the
 * no_active_connection string with status 500, and onFailure covers calls that got no reply.
 */
package app.network.callback;

import app.ecommerce.callback.CartItemListCallback;
import app.helpers.CommonUtils;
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
import com.pelnolia.ecommerce.network.response.ecommerce.CartItemListResponse;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the cart item list reply to the view model's current view. Each view call is guarded
 * since the view may be null.
 */
public final class GetCartItemListCallback implements Callback<CartItemListResponse> {

    /**
     * Only the view model is held, so the view current when a reply arrives is the one used.
     */
    public final CartItemListViewModel viewModel;

    public GetCartItemListCallback(CartItemListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<CartItemListResponse> call, Response<CartItemListResponse> response) {

        // Replies that pass this check are dispatched on the body's code; the rest are decoded
        // from the error body below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CartItemListResponse cartItemListResponse = response.body();
            // assert runs only when assertions are enabled. With them off, a null body throws
            // NullPointerException at getResponseCode instead.
            assert cartItemListResponse != null;
            // a missing code is handled like any unknown code
            Integer responseCode = cartItemListResponse.getResponseCode();
            // Switching on a null Integer would throw NullPointerException on unboxing, so null is
            // mapped to 0 first. 0 has no case label.
            switch (responseCode != null ? responseCode : 0) {
                // With assertions off, a null message is passed to onRequestFailed as is.
                case 1174:
                    if (viewModel.view != null) {
                        assert cartItemListResponse.getResponseMessage() != null;
                        viewModel.view.onRequestFailed(cartItemListResponse.getResponseMessage());
                    }
                    break;
                case 1:
                    // The view is read once into a local, so the null check and the call use the
                    // same reference.
                    CartItemListCallback view = viewModel.view;
                    if (view != null) {
                        assert cartItemListResponse.getResponseMessage() != null;
                        view.onCartItemList(cartItemListResponse.getResponseMessage(), cartItemListResponse);
                    }
                    break;
                // 1287 is the only code that reaches onSessionInvalid.
                case 1287:
                    CartItemListCallback cartItemCallback = viewModel.view;
                    if (cartItemCallback != null) {
                        String responseMessage = cartItemListResponse.getResponseMessage();
                        // A session reply without a message passes an empty string, never null.
                        cartItemCallback.onSessionInvalid(responseMessage != null ? responseMessage : "");
                    }
                    break;
                // -1 and unlisted codes share this branch. Later cases still match their own codes
                // because case order does not affect matching.
                case -1:
                default:
                    // The status is read from the body again, so the 0 used for a null code in the
                    // switch is never what the view receives.
                    if (viewModel.view != null) {
                        assert cartItemListResponse.getResponseMessage() != null;
                        assert cartItemListResponse.getResponseCode() != null;
                        viewModel.view.showError(cartItemListResponse.getResponseMessage(), cartItemListResponse.getResponseCode());
                    }
                    break;
                case 1048:
                    if (viewModel.view != null) {
                        assert cartItemListResponse.getResponseMessage() != null;
                        viewModel.view.showMessage(cartItemListResponse.getResponseMessage());
                    }
                    break;
                // Code 1000 shows the joined field errors, e.g. "a" and "b" give "a\nb\n". An
                // empty list shows the message under 1000, and so does a null list.
                case 1000:
                    // The catch of Exception swallows any throw in this case, including one from
                    // the view's showError, and then nothing is shown.
                    try {
                        if (cartItemListResponse.getError() != null) {
                            if (cartItemListResponse.getError().size() > 0) {
                                if (viewModel.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse x : cartItemListResponse.getError()) {
                                        // String concatenation writes a null entry message as
                                        // "null".
                                        errorMessage += x.getErrorMessage() + "\n";
                                    }
                                    assert cartItemListResponse.getResponseCode() != null;
                                    viewModel.view.showError(errorMessage, cartItemListResponse.getResponseCode());
                                }
                            } else {
                                if (viewModel.view != null) {
                                    viewModel.view.showError(String.valueOf(cartItemListResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            if (viewModel.view != null) {
                                viewModel.view.showError(String.valueOf(cartItemListResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        } else {

            try {
                // The body can be read only once, so it is buffered into a string before parsing.
                ResponseBody errorBody = response.errorBody();
                // With assertions off, a null error body throws NullPointerException at string(),
                // and no handler below catches it.
                assert errorBody != null;
                StringReader reader = new StringReader(errorBody.string());
                JsonElement element;
                // the error body must be a single complete JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    // Content after the first value is rejected, e.g. {"a":1} x; a JSON null
                    // result skips this check.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // A new default Gson decodes the element, not the lenient one built in the view
                // models.
                BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
                // A JSON null document decodes to null and is turned into JsonSyntaxException,
                // which leads to the connection message.
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Here too, null maps to 0 and so takes the default branch.
                switch (responseCode != null ? responseCode : 0) {
                    case 1048:
                    // In the error body 1174 is shown as a plain message, unlike the success path,
                    // which sends it to onRequestFailed.
                    case 1174:
                        if (viewModel.view != null) {
                            assert baseResponse.getResponseMessage() != null;
                            viewModel.view.showMessage(baseResponse.getResponseMessage());
                        }
                        break;

                    default:
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                if (viewModel.view != null) {
                                    String errorMessage = "";
                                    for (ErrorResponse x : baseResponse.getError()) {
                                        errorMessage += x.getErrorMessage() + "\n";
                                    }
                                    // With a non-empty list, the body's own code is shown, not the
                                    // fixed 500 used when there are no details.
                                    assert baseResponse.getResponseCode() != null;
                                    viewModel.view.showError(errorMessage, baseResponse.getResponseCode());
                                }
                            } else {
                                if (viewModel.view != null) {
                                    // Without error details the status shown is always 500,
                                    // whatever code the body carried.
                                    viewModel.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            if (viewModel.view != null) {
                                viewModel.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        break;
                }
            } catch (IOException e) {
                // Only reading the error body raises IOException here, since the parser's own is
                // rewrapped as JsonIOException above.
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ex) {
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException ex) {
                // JsonIOException and other JsonParseException subtypes land here. This handler
                // has to follow the JsonSyntaxException one, which is its subclass.
                if (viewModel.view != null) {
                    viewModel.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * A transport failure with no reply at all goes to showNetworkError rather than showError.
     */
    @Override
    public void onFailure(Call<CartItemListResponse> call, Throwable t) {
        // The throwable is neither logged nor inspected. With a null view, the failure goes
        // unreported.
        if (viewModel.view != null) {
            viewModel.view.showNetworkError();
        }
    }
}
