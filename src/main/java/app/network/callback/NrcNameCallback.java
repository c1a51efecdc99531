/*
 * Handles the result of an asynchronous Retrofit call that returns an NrcNameResponse and passes
 * each outcome to the view held by a CustomerProfileViewModel. onFailure covers calls that got no
 * HTTP response. onResponse branches on CommonUtils.isSuccessfulResponse: a typed body is
 * dispatched on its integer response code, while any other response has its raw error body parsed
 * as JSON into a BaseResponse and dispatched on that code instead. Every branch reads
 * presenter.view at the moment the callback runs and does nothing when it is null, so a result
 * that arrives after the view is gone is dropped. Read and parse failures on the error body all
 * end in one connection message with code 500.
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
import com.pelnolia.ecommerce.network.response.NrcNameResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ✅ Get Name from NRC
public final class NrcNameCallback implements Callback<NrcNameResponse> {

    /**
     * The view model is kept rather than its view, so view is looked up again on every callback
     * and a view attached or cleared after the request started is respected.
     */
    public final CustomerProfileViewModel presenter;

    /**
     * The view model reference is the only state this callback holds.
     */
    public NrcNameCallback(final CustomerProfileViewModel customerProfilePresenter) {

        super();
        this.presenter = customerProfilePresenter;
    }

    @Override
    public void onFailure(final Call<NrcNameResponse> call, final Throwable t) {

        // Retrofit calls this when no HTTP response was obtained; the Throwable is not inspected,
        // so every such failure produces the same generic network error.
        if (this.presenter.view != null)
            this.presenter.view.showNetworkError();
    }

    @Override
    public void onResponse(final Call<NrcNameResponse> call, final Response<NrcNameResponse> response) {

        // When the helper returns true the typed body is used; otherwise the raw error body is
        // parsed in the else branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {

            final NrcNameResponse nrcNameResponse = response.body();
            assert nrcNameResponse != null;
            // The code is a boxed Integer and may be null; switching on it directly would throw
            // NullPointerException on unboxing, hence the substitution of 0 below.
            final Integer responseCode = nrcNameResponse.getResponseCode();

            // A missing response code falls to the default branch
            switch (responseCode != null ? responseCode : 0) {

                // Code 1 is the success case: the message and the whole response go to onNrcName,
                // and requireNonNull throws NullPointerException if the message is absent.
                case 1:

                    if (this.presenter.view != null)
                        this.presenter.view.onNrcName(Objects.requireNonNull(nrcNameResponse.getResponseMessage()), nrcNameResponse);

                    break;

                // Code -1 is reported as an error that carries the same code, -1, back to the
                // view.
                case -1:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(nrcNameResponse.getResponseMessage()), Objects.requireNonNull(nrcNameResponse.getResponseCode()));

                    break;

                // Code 1048 goes to showMessage, which takes only the text and no code.
                case 1048:

                    if (this.presenter.view != null)
                        this.presenter.view.showMessage(Objects.requireNonNull(nrcNameResponse.getResponseMessage()));

                    break;

                // Code 1174 is routed to onRequestFailed rather than showError.
                case 1174:

                    if (this.presenter.view != null)
                        this.presenter.view.onRequestFailed(Objects.requireNonNull(nrcNameResponse.getResponseMessage()));

                    break;

                // When the error list is null or empty, the response
                // message is shown with code 1000.
                case 1000:

                    try {

                        if (nrcNameResponse.getError() != null) {

                            if (nrcNameResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = nrcNameResponse.getError();
                                    // Each error message is appended with its own trailing
                                    // newline: for two errors "A" and "B" the text becomes
                                    // "A\nB\n"; a null message is appended as the text "null" by
                                    // string concatenation.
                                    String errorMessages = "";
                                    final int size = errors.size();
                                    for (int index = 0; index < size; index++)
                                        errorMessages = errorMessages + errors.get(index).getErrorMessage() + "\n";

                                    // The code passed here is read from the body, which is 1000 in
                                    // this branch.
                                    this.presenter.view.showError(errorMessages,
                                            Objects.requireNonNull(nrcNameResponse.getResponseCode()));
                                }
                            } else {

                                if (this.presenter.view != null)
                                    this.presenter.view.showError(String.valueOf(nrcNameResponse.getResponseMessage()), 1000);
                            }
                        } else {
                            if (this.presenter.view != null)
                                this.presenter.view.showError(String.valueOf(nrcNameResponse.getResponseMessage()), 1000);
                        }
                    } catch (final Exception exception) {

                        //  Failures while reporting the errors are ignored
                    }

                    break;

                // Any other code is reported as an error with the body's own message and code.
                default:

                    if (this.presenter.view != null)
                        this.presenter.view.showError(Objects.requireNonNull(nrcNameResponse.getResponseMessage()), Objects.requireNonNull(nrcNameResponse.getResponseCode()));

                    break;
            }
        } else {

            try {

                // A null error body makes requireNonNull throw NullPointerException, which none of
                // the catches below handle, since they take only IOException and Gson parse
                // exceptions.
                final ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                // ResponseBody.string() reads the whole body into memory and may throw
                // IOException, which the outer catch turns into the connection message; a body can
                // be consumed only once, so the text is held in this reader.
                final StringReader stringReader = new StringReader(errorBody.string());
                final JsonElement jsonElement;

                try {

                    // Parsing through a JsonReader and then asking for END_DOCUMENT rejects
                    // anything after the first JSON value; trailing text ends in
                    // JsonSyntaxException, either from this check or from peek itself. A JsonNull
                    // result skips the check.
                    final JsonReader jsonReader = new JsonReader(stringReader);
                    jsonElement = JsonParser.parseReader(jsonReader);

                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");
                } catch (final MalformedJsonException exception) {
                    // Low-level reader failures are rethrown as Gson exception types so that the
                    // outer catches need only JsonSyntaxException and JsonParseException; the
                    // IOException here comes from peek on the in-memory reader.
                    throw new JsonSyntaxException(exception);
                } catch (final IOException exception) {
                    throw new JsonIOException(exception);
                } catch (final NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }

                final Gson gson = new Gson();
                // The already parsed tree is bound to BaseResponse, so the text is not parsed
                // twice.
                final BaseResponse baseResponse = gson.fromJson(jsonElement, BaseResponse.class);
                // Gson returns null for a JSON null element; throwing here sends that case to the
                // JsonSyntaxException handler and its connection message.
                if (baseResponse == null)
                    throw new JsonSyntaxException("Empty error body.");
                final Integer responseCode = baseResponse.getResponseCode();

                // A missing response code falls to the default branch
                switch (responseCode != null ? responseCode : 0) {

                    // In an error body both 1048 and 1174 are shown as a plain message, unlike the
                    // success path, where 1174 goes to onRequestFailed.
                    case 1048:
                    case 1174:

                        if (this.presenter.view != null)
                            this.presenter.view.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));

                        break;

                    default:

                        // Other codes show the joined error list with the body's code, or, when
                        // the list is null or empty, the message (the text "null" if absent) with
                        // a fixed code 500.
                        if (baseResponse.getError() != null) {

                            if (baseResponse.getError().size() > 0) {

                                if (this.presenter.view != null) {

                                    final List<ErrorResponse> errors = baseResponse.getError();
                                    String errorMessages = "";
                                    final int size = errors.size();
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

                // Syntax errors, including trailing content and a null body, show the same
                // connection message and code as an I/O failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (final JsonParseException ignored) {

                // JsonParseException must follow its subclass JsonSyntaxException in catch order;
                // it receives the JsonIOException thrown above and any other Gson parse failure.
                if (this.presenter.view != null)
                    this.presenter.view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
