/*
 * Converts the outcome of a current-order call into at most one call on the view held by
 * EcommerceAltViewModel. A successful response is dispatched on its boxed responseCode: 1 goes to
 * onCurrentOrder, 1287 to onSessionInvalid, 1174 to onRequestFailed, 1048 to showMessage, and
 * every other code to showError. On the non-success path, the error body is parsed strictly as one
 * JSON document into a BaseResponse and reported through showMessage or showError. Read and parse
 * failures fall back to a fixed resource string with code 500. onFailure maps every transport
 * failure to showNetworkError.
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
import com.pelnolia.ecommerce.network.response.ecommerce.CurrentOrderResponse;

import app.ecommerce.callback.CurrentOrderCallback;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.SessionCallback;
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
 * Retrofit callback for the current-order request. It routes each outcome to presenter.view, and
 * every branch returns without doing anything when that view is null.
 */
public final class CurrentOrdersApiCallback implements Callback<CurrentOrderResponse> {
    /**
     * Read on every callback for its view field. Nothing is cached here, so replacing or clearing
     * the view also affects responses that are still in flight.
     */
    public final EcommerceAltViewModel presenter;
    public CurrentOrdersApiCallback(EcommerceAltViewModel presenter)
    {
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Call<CurrentOrderResponse> call, Throwable t) {
        // These checks throw if either argument is null, before the view is examined.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The view can be detached before the call fails. With no view there is nowhere to report,
        // so the failure is dropped.
        if (presenter.view == null) {
            return;
        }

        presenter.view.showNetworkError();
    }

    @Override
    public void onResponse(Call<CurrentOrderResponse> call,
                                                                                     Response<CurrentOrderResponse> response) {

        // Successful responses branch on the body's responseCode. Anything else falls to the
        // error-body parsing in the else branch.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CurrentOrderResponse responseData = response.body();
            // This throws if the body is null, so every branch below can read responseData
            // directly.
            Intrinsics.checkNotNull(responseData);
            // The code is boxed, so each test checks for null first. Comparing with an int literal
            // unboxes the value and would throw on null.
            Integer responseCode = responseData.getResponseCode();

            // Code 1 passes both the message and the whole response to onCurrentOrder. A null
            // message throws here instead of reaching the view.
            if (responseCode != null && responseCode == 1) {
                // Each branch checks the view before touching the message. With a detached view,
                // the null checks on the message never run.
                if (presenter.view == null) {
                    return;
                }

                CurrentOrderCallback currentOrderCallback;
                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // The same view object is reached through several interfaces: CurrentOrderCallback
                // here, and BaseCallback and SessionCallback in the branches below.
                currentOrderCallback  = presenter.view;
                currentOrderCallback.onCurrentOrder(responseMessage, responseData);
            }
            else if (responseCode != null && responseCode == -1) {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // Code -1 reaches showError together with the code itself.
                presenter.view.showError(responseMessage, responseCode);
            }
            else if (responseCode != null && responseCode == 1048) {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                // Code 1048 shows only the message, through showMessage.
                presenter.view.showMessage(responseMessage);
            }
            else if (responseCode != null && responseCode == 1174) {
                if (presenter.view == null) {
                    return;
                }

                BaseCallback currentOrderCallback;
                String responseMessage  = responseData.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                currentOrderCallback  = presenter.view;
                // Code 1174 hands only the message to onRequestFailed, and the code is not passed.
                currentOrderCallback.onRequestFailed(responseMessage);
            }
            else if (responseCode != null && responseCode == 1287) {
                if (presenter.view == null) {
                    return;
                }

                String responseMessage  = responseData.getResponseMessage();
                String str = "";
                SessionCallback sessionCallback  = presenter.view;
                // Unlike the other branches, a missing message does not throw here. The str
                // default is passed instead, so onSessionInvalid always receives a non-null
                // string.
                sessionCallback.onSessionInvalid(responseMessage != null ? responseMessage : str);
            }
            else if (responseCode != null && responseCode == 1000) {
                // The view check sits outside the try. Anything thrown later while building or
                // delivering the error text ends in the catch below, and no report is made.
                if (presenter.view == null) {
                    return;
                }
                try {
                    if (responseData.getError() != null) {
                        String newString ="";
                        if (responseData.getError().size() > 0) {
                            int index = 0;
                            List<ErrorResponse> list = responseData.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            int size = list.size();
                            while (index < size) {
                                // stringPlus appends each entry message and a newline follows it:
                                // "a" and "b" give "a\nb\n". A null entry message is appended as
                                // the text "null".
                                newString = Intrinsics.stringPlus(newString, list.get(index++).getErrorMessage()) + "\n";
                            }

                            // This passes the body's own code, which is always 1000 inside this
                            // branch.
                            presenter.view.showError(newString, responseData.getResponseCode());
                        } else {
                            // With no entries, the top-level message is shown with 1000.
                            // String.valueOf writes a missing message as "null".
                            presenter.view.showError(String.valueOf(responseData.getResponseMessage()), 1000);
                        }
                    } else {
                        // A missing error list is handled exactly like an empty one.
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
                // Reached for every other code and for a null code. A null code makes this check
                // throw.
                Intrinsics.checkNotNull(responseCode);
                presenter.view.showError(responseMessage, responseCode);
            }
        } else
            try {
                // On the non-success path, the error body is read into one string and parsed as a
                // single JSON document.
                ResponseBody responseBody = response.errorBody();
                Intrinsics.checkNotNull(responseBody);
                // string() consumes the body, so all parsing below works from this in-memory copy.
                String jsonString = responseBody.string();
                StringReader reader = new StringReader(jsonString);
                JsonElement element;
                // Parse the whole error body; trailing content is rejected
                try {
                    // The JsonReader is kept in a variable so that peek() can look past the parsed
                    // value afterwards.
                    JsonReader jsonReader = new JsonReader(reader);
                    element = JsonParser.parseReader(jsonReader);
                    // A JSON null body is accepted as it is. Otherwise, any token left after the
                    // first value makes the body invalid.
                    if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Reader-level exceptions are rewrapped as Gson exceptions so the outer
                    // catches handle them. JsonIOException is a JsonParseException, so it reaches
                    // the last catch, not the IOException one.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // fromJson maps the element onto BaseResponse. A JSON null element yields null,
                // which is handled next.
                BaseResponse errorResponse = new Gson().fromJson(element, BaseResponse.class);
                if (errorResponse == null) {
                    // An empty body therefore ends in the same no_active_connection report as a
                    // syntax error.
                    throw new JsonSyntaxException("Error body has no content.");
                }
                // Any code other than 1048, including a missing code, is reported through
                // showError. Only 1048 is shown with showMessage.
                if (errorResponse.getResponseCode() == null || errorResponse.getResponseCode() != 1048) {
                    if (errorResponse.getError() != null) {
                        String newString ="";
                        if (errorResponse.getError().size() > 0) {
                            // The view checks sit inside each branch, so the error list is joined
                            // only when there is a view to receive it.
                            if (presenter.view == null) {
                                return;
                            }
                            int index = 0;
                            List<ErrorResponse> list = errorResponse.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            int size = list.size();
                            while (index < size) {
                                newString = Intrinsics.stringPlus(newString, list.get(index++).getErrorMessage()) + "\n";
                            }

                            // With a non-empty error list, the body must also carry a code, or
                            // this check throws.
                            Integer errorCode = errorResponse.getResponseCode();
                            Intrinsics.checkNotNull(errorCode);
                            presenter.view.showError(newString, errorCode);
                        } else {
                            if (presenter.view == null) {
                                return;
                            }
                            // Without error entries, the message is shown with code 500.
                            // String.valueOf turns a null message into the text "null".
                            presenter.view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                        }
                    }
                    else {
                        if (presenter.view == null) {
                            return;
                        }
                        presenter.view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
                    }
                }
                else {
                    if (presenter.view == null) {
                        return;
                    }
                    String responseMessage  = errorResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    // Only a body whose code is exactly 1048 reaches this branch, and it needs a
                    // non-null message.
                    presenter.view.showMessage(responseMessage);
                }
            } catch (IOException e) {
                if (presenter.view == null) return;
                // All three catches make the same view call: the no_active_connection string with
                // code 500.
                String message = ProOneApp.context().getString(R.string.no_active_connection);
                // This throws if getString returned null. The second argument is only the label
                // used in that exception.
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
