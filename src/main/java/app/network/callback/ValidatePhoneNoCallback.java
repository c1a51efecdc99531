/*
 * Handles the result of the Retrofit call that validates a new phone number and reports it to the
 * view held by a CustomerPreloadViewModel. A call with no HTTP response goes to onFailure;
 * otherwise onResponse uses CommonUtils.isSuccessfulResponse to choose between the typed
 * ValidateNewPhoneNoResponse body and the raw error body. The typed body is dispatched on its
 * response code, with code 1 passed to onNewPhoneNoValidated. The error body is read as text,
 * parsed strictly into a BaseResponse and dispatched on its own code, and any read or parse
 * failure shows one connection message with code 500. The view is looked up on every call and
 * skipped when null.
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
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewPhoneNoResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ✅ Validate New Phone No
public final class ValidatePhoneNoCallback implements Callback<ValidateNewPhoneNoResponse> {

    /**
     * The view model is stored instead of its view, so each callback reads view afresh and a view
     * detached before the response arrives simply receives nothing.
     */
    public final CustomerPreloadViewModel presenter;

    /**
     * The view model passed here is the callback's only state.
     */
    public ValidatePhoneNoCallback(final CustomerPreloadViewModel updatePhoneNoPresenter) {

        super();
        this.presenter = updatePhoneNoPresenter;
    }

    /**
     * The Throwable is ignored; every transport failure leads to the same showNetworkError call
     * when a view is attached.
     */
    @Override
    public void onFailure(final Call<ValidateNewPhoneNoResponse> call, final Throwable t) {

        if (this.presenter.view != null)
            this.presenter.view.showNetworkError();
    }

    @Override
    public void onResponse(final Call<ValidateNewPhoneNoResponse> call, final Response<ValidateNewPhoneNoResponse> response) {

        // A true result uses the typed body; otherwise the error body is parsed in the else
        // branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            final ValidateNewPhoneNoResponse validateNewPhoneNoResponse = response.body();
            assert validateNewPhoneNoResponse != null;
            // The code is a boxed Integer that may be null; the substitution of 0 below avoids the
            // NullPointerException that unboxing null in a switch would throw.
            final Integer responseCode = validateNewPhoneNoResponse.getResponseCode();

            // A missing response code falls to the default branch
            switch (responseCode != null ? responseCode : 0) {

                // Code 1 marks a successful validation; a null message makes requireNonNull throw
                // NullPointerException before the view is called.
                case 1:

                    if (this.presenter.view != null) {
                        // The full response goes to the view along with the message, so the view
                        // can use its other fields.
                        this.presenter.view.onNewPhoneNoValidated(Objects.requireNonNull(validateNewPhoneNoResponse.getResponseMessage()),
                                validateNewPhoneNoResponse);
                    }

                    break;

                // Code -1 is passed to showError with the same code, -1.
                case -1:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(validateNewPhoneNoResponse.getResponseMessage()),
                                Objects.requireNonNull(validateNewPhoneNoResponse.getResponseCode()));

                    break;

                // Code 1048 is shown through showMessage, which takes the text alone.
                case 1048:

                    if (this.presenter.view != null)
                        this.presenter.view.showMessage(Objects.requireNonNull(validateNewPhoneNoResponse.getResponseMessage()));

                    break;

                // Code 1174 uses onRequestFailed, a different view callback from showError.
                case 1174:

                    if (this.presenter.view != null)
                        this.presenter.view.onRequestFailed(Objects.requireNonNull(validateNewPhoneNoResponse.getResponseMessage()));

                    break;

                // With a null or empty error list the response message
                // is shown with code 1000, or "null" if there is none.
                case 1000:

                    try {

                        if (validateNewPhoneNoResponse.getError() != null) {

                            if (validateNewPhoneNoResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = validateNewPhoneNoResponse.getError();
                                    // Every error message is followed by a newline, so for "A" and
                                    // "B" the text is "A\nB\n"; a null message becomes the text
                                    // "null" through string concatenation.
                                    String errorMessages = "";
                                    final int size = errors.size();
                                    for (int index = 0; index < size; index++)
                                        errorMessages = errorMessages + errors.get(index).getErrorMessage() + "\n";

                                    // The body's own code, 1000 here, goes with the joined text.
                                    this.presenter.view.showError(errorMessages,
                                            Objects.requireNonNull(validateNewPhoneNoResponse.getResponseCode()));
                                }
                            } else {

                                if (this.presenter.view != null)
                                    this.presenter.view.showError(String.valueOf(validateNewPhoneNoResponse.getResponseMessage()), 1000);
                            }
                        } else {
                            if (this.presenter.view != null)
                                this.presenter.view.showError(String.valueOf(validateNewPhoneNoResponse.getResponseMessage()), 1000);
                        }
                    } catch (final Exception exception) {

                        //  Failures while reporting the errors are ignored
                    }

                    break;

                // Other codes are shown as errors with the body's message and code.
                default:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(validateNewPhoneNoResponse.getResponseMessage()), Objects.requireNonNull(validateNewPhoneNoResponse.getResponseCode()));

                    break;
            }
        } else {

            try {

                // With no error body, requireNonNull throws NullPointerException, which escapes
                // onResponse because the catches below handle only IOException and Gson parse
                // exceptions.
                final ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                // string() reads the whole body into memory and may throw IOException; a body can
                // be consumed only once, so its text is kept in this reader.
                final StringReader stringReader = new StringReader(errorBody.string());
                final JsonElement jsonElement;

                try {

                    // One JSON value is parsed and the reader must then be at END_DOCUMENT;
                    // content after that value ends in JsonSyntaxException, either from this check
                    // or from peek. A JsonNull result skips the check.
                    final JsonReader jsonReader = new JsonReader(stringReader);
                    jsonElement = JsonParser.parseReader(jsonReader);

                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");
                } catch (final MalformedJsonException exception) {
                    // Reader-level failures are rethrown as Gson exception types, which the
                    // JsonSyntaxException and JsonParseException catches below handle.
                    throw new JsonSyntaxException(exception);
                } catch (final IOException exception) {
                    throw new JsonIOException(exception);
                } catch (final NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }

                final Gson gson = new Gson();
                // Binding from the parsed element avoids parsing the text a second time.
                final BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                // Gson returns null for a JSON null element; the JsonParseException thrown here
                // reaches the last catch, which shows the same connection message as the
                // JsonSyntaxException catch.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                final Integer responseCode = baseResponse.getResponseCode();

                // A missing response code falls to the default branch
                switch (responseCode != null ? responseCode : 0) {

                    // Only 1048 is shown as a plain message on this path; 1174 in an error body
                    // falls to the default branch, unlike the success path.
                    case 1048:

                        if (this.presenter.view != null)
                            this.presenter.view.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));

                        break;

                    default:

                        // A non-empty error list is joined and shown with the body's code; a null
                        // or empty list shows the message, or the text "null", with a fixed code
                        // 500.
                        if (baseResponse.getError() != null) {

                            if (baseResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = baseResponse.getError();
                                    String errorMessages = "";
                                    final int size = errors.size();
                                    // Each message gets its own trailing newline, so the joined
                                    // text always ends with one.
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

                // Malformed JSON and trailing content produce the same connection message and code
                // 500 as an I/O failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (final JsonParseException ignored) {

                // JsonParseException must follow its subclass JsonSyntaxException in catch order;
                // it takes the null-body case thrown above, the wrapped JsonIOException and any
                // other Gson parse failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
