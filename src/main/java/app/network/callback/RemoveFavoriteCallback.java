/*
 * Handles the result of the Retrofit call that removes a customer favorite and reports it to the
 * view held by a WishlistViewModel. onFailure covers calls with no HTTP response, while onResponse
 * takes one of two paths chosen by CommonUtils.isSuccessfulResponse. On the success path the typed
 * RemoveCustomerFavoriteResponse is dispatched on its response code, with code 1 passed to
 * onFavoriteRemoved. On the other path the error body is read as text, parsed strictly as one JSON
 * value, bound to BaseResponse and dispatched on that code, with read and parse failures collapsed
 * into one connection message with code 500. The view is read from the view model on every call
 * and skipped when null.
 */
package app.network.callback;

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
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ✅ Remove Favorite/Wishlist Item
public final class RemoveFavoriteCallback implements Callback<RemoveCustomerFavoriteResponse> {

    /**
     * Only the view model is held; its view field is read at callback time, so the outcome goes to
     * whatever view is attached when the response arrives, or nowhere if none is.
     */
    public final WishlistViewModel presenter;

    /**
     * The passed view model is the only state this callback keeps.
     */
    public RemoveFavoriteCallback(final WishlistViewModel wishlistPresenter) {

        super();
        this.presenter = wishlistPresenter;
    }

    /**
     * Any transport failure, whatever the Throwable, is shown through the same showNetworkError
     * call, and only when a view is attached.
     */
    @Override
    public void onFailure(final Call<RemoveCustomerFavoriteResponse> call, final Throwable t) {

        if (this.presenter.view != null)
            this.presenter.view.showNetworkError();
    }

    @Override
    public void onResponse(final Call<RemoveCustomerFavoriteResponse> call, final Response<RemoveCustomerFavoriteResponse> response) {

        // A true result selects the typed body; otherwise the raw error body is parsed in the else
        // branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            final RemoveCustomerFavoriteResponse removeCustomerFavoriteResponse = response.body();
            assert removeCustomerFavoriteResponse != null;
            // The boxed code may be null, and unboxing null in a switch throws
            // NullPointerException, so 0 is substituted below.
            final Integer responseCode = removeCustomerFavoriteResponse.getResponseCode();

            // A missing response code falls to the default branch
            switch (responseCode != null ? responseCode : 0) {

                // Code 1 means the favorite was removed; requireNonNull makes a missing message
                // throw NullPointerException instead of passing null to the view.
                case 1:

                    if (this.presenter.view != null) {
                        // The whole response is passed along with its message, so the view can
                        // read any other fields it needs from it.
                        this.presenter.view.onFavoriteRemoved(Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseMessage()),
                                removeCustomerFavoriteResponse);
                    }

                    break;

                // Code -1 is reported through showError with the same code, -1.
                case -1:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseMessage()),
                                Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseCode()));

                    break;

                // Code 1048 is shown as plain text through showMessage, which takes no code.
                case 1048:

                    if (this.presenter.view != null)
                        this.presenter.view.showMessage(Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseMessage()));

                    break;

                // Code 1174 has its own view callback, onRequestFailed, rather than showError.
                case 1174:

                    if (this.presenter.view != null)
                        this.presenter.view.onRequestFailed(Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseMessage()));

                    break;

                // A null or empty error list shows the response message with
                // code 1000, a null message appearing as the text "null".
                case 1000:

                    try {

                        if (removeCustomerFavoriteResponse.getError() != null) {

                            if (removeCustomerFavoriteResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = removeCustomerFavoriteResponse.getError();
                                    // The messages are concatenated with a newline after each, so
                                    // three errors "A", "B" and "C" give "A\nB\nC\n"; a null
                                    // message is appended as the text "null".
                                    String errorMessages = "";
                                    final int size = errors.size();
                                    for (int index = 0; index < size; index++)
                                        errorMessages = errorMessages + errors.get(index).getErrorMessage() + "\n";

                                    // The code shown is the body's own, 1000 in this branch.
                                    this.presenter.view.showError(errorMessages,
                                            Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseCode()));
                                }
                            } else {

                                if (this.presenter.view != null)
                                    this.presenter.view.showError(String.valueOf(removeCustomerFavoriteResponse.getResponseMessage()), 1000);
                            }
                        } else {
                            if (this.presenter.view != null)
                                this.presenter.view.showError(String.valueOf(removeCustomerFavoriteResponse.getResponseMessage()), 1000);
                        }
                    } catch (final Exception exception) {
                        //  Failures while reporting the errors are ignored
                    }

                    break;

                // Every other code is shown as an error with the body's message and code.
                default:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseMessage()), Objects.requireNonNull(removeCustomerFavoriteResponse.getResponseCode()));

                    break;
            }
        } else {

            try {

                // requireNonNull throws NullPointerException when there is no error body; that
                // exception is not one the catches below take, so it leaves onResponse.
                final ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                // string() loads the full body into memory and can throw IOException; a response
                // body can be consumed only once, so its text is kept in this reader.
                final StringReader stringReader = new StringReader(errorBody.string());
                final JsonElement jsonElement;

                try {

                    // After one JSON value is parsed, the reader must be at END_DOCUMENT; content
                    // after the first value ends in JsonSyntaxException, from this check or from
                    // peek. A JsonNull result is exempt from the check.
                    final JsonReader jsonReader = new JsonReader(stringReader);
                    jsonElement = JsonParser.parseReader(jsonReader);

                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");
                } catch (final MalformedJsonException exception) {
                    // The three rethrows convert reader-level failures into Gson exceptions, so
                    // the outer handlers need only the JsonSyntaxException and JsonParseException
                    // catches besides IOException.
                    throw new JsonSyntaxException(exception);
                } catch (final IOException exception) {
                    throw new JsonIOException(exception);
                } catch (final NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }

                final Gson gson = new Gson();
                // Binding from the parsed element avoids a second parse of the text.
                final BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                // Gson yields null for a JSON null element; the exception routes that case to the
                // JsonSyntaxException handler, which shows the connection message.
                if (baseResponse == null)
                    throw new JsonSyntaxException("Empty error body.");
                final Integer responseCode = baseResponse.getResponseCode();

                // A missing response code falls to the default branch
                switch (responseCode != null ? responseCode : 0) {

                    // Only 1048 is shown as a plain message here; 1174 in an error body falls to
                    // the default branch, unlike the success path.
                    case 1048:

                        if (this.presenter.view != null)
                            this.presenter.view.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));

                        break;

                    default:

                        // A non-empty list is joined with a newline after each message and shown
                        // with the body's code; a null or empty list shows the message, or the
                        // text "null", with a fixed code 500.
                        if (baseResponse.getError() != null) {

                            if (baseResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = baseResponse.getError();
                                    String errorMessages = "";
                                    final int size = errors.size();
                                    // Each message is appended with its own trailing newline, so
                                    // the last line of the text is empty.
                                    for (int index = 0; index < size; index++)
                                        errorMessages = errorMessages + errors.get(index).getErrorMessage() + "\n";

                                    this.presenter.view.showError(errorMessages,
                                            Objects.requireNonNull(baseResponse.getResponseCode()));
                                }
                            } else {

                                if (this.presenter.view != null)
                                    this.presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()),
                                            500);
                            }
                        } else {

                            if (this.presenter.view != null)
                                this.presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()),
                                        500);
                        }

                        break;
                }
            } catch (final IOException exception) {

                //  Handle network interruptions, e.g. internet connection problems
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (final JsonSyntaxException ignored) {

                // Malformed JSON, trailing content and a null body all give the same connection
                // message and code 500 as an I/O failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (final JsonParseException ignored) {

                // Listed after its subclass JsonSyntaxException as Java requires; it takes the
                // JsonIOException thrown above and any other Gson parse failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
