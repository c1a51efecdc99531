/*
 * Routes each Retrofit result of a delete-cart-item request to presenter.view. That field is read
 * at every callback as ApiListener, CartUpdateCallback, BaseCallback or SessionCallback. onFailure
 * handles calls without a usable reply, and onResponse splits on HTTP success. A 2xx body is
 * dispatched by its responseCode, and 1287 sends the view to its session-invalid handler. Any
 * other status has its raw error body parsed strictly into a BaseResponse and reported as a
 * message or an error. No listener is called while the view field is null.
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
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CartUpdateCallback;
import app.ecommerce.callback.SessionCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no state besides the view model reference. What it reports therefore depends only on the
 * reply and on the value of presenter.view when Retrofit calls back.
 */
public final class DeleteCartItemCallback implements Callback<DeleteCartItemResponse> {

    /**
     * The view field is assigned to four listener types below, so its declared type must be
     * assignable to each of them. It is re-read per branch, so a cleared view silences the reply.
     */
    public final CartItemViewModel presenter;

    public DeleteCartItemCallback(CartItemViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this when the request produced no HTTP reply or the reply could not be
     * handled. With no code or body available, only the network-error callback is used.
     */
    @Override
    public void onFailure(Call<DeleteCartItemResponse> call, Throwable t) {
        ApiListener failureListener = presenter.view;
        if (failureListener != null)
            failureListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<DeleteCartItemResponse> call, Response<DeleteCartItemResponse> response) {
        // Only statuses 200 to 299 reach the typed body. Every other status is decoded by hand
        // from errorBody further down.
        if (response.isSuccessful()) {
            DeleteCartItemResponse responseBody = response.body();
            // This assert, like the later ones, is checked only when assertions are enabled at run
            // time. Otherwise a null value is not stopped here.
            assert responseBody != null;

            // The boxed code is null-checked in every comparison, so a null code reaches the final
            // else. For example, 1 deletes, -1 shows an error, 1048 shows a message, 1174 reports
            // a failed request, 1287 ends the session, 1000 uses the error list and 7 shows an
            // error under 7.
            Integer responseCode = responseBody.getResponseCode();
            if (responseCode != null && responseCode == 1) {
                CartUpdateCallback callback = presenter.view;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    // The cart listener receives the server message together with the full delete
                    // response.
                    callback.onCartItemDeleted(responseBody.getResponseMessage(), responseBody);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener invalidListener = presenter.view;
                if (invalidListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    invalidListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener failureListener = presenter.view;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    failureListener.showMessage(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback callback = presenter.view;
                if (callback != null) {
                    assert responseBody.getResponseMessage() != null;
                    // 1174 hands only the message, with no code, to the base callback.
                    callback.onRequestFailed(responseBody.getResponseMessage());
                }
            } else if (responseCode != null && responseCode == 1287) {
                SessionCallback sessionCallback = presenter.view;
                if (sessionCallback != null) {
                    // This branch does not assert the message. A null message is replaced with an
                    // empty string, so onSessionInvalid never receives null.
                    String message = responseBody.getResponseMessage();
                    sessionCallback.onSessionInvalid(message != null ? message : "");
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Code 1000 uses the error list, treating a null list as an empty one, and
                // any exception inside this block is swallowed, so the view hears nothing.
                try {
                    if (responseBody.getError() != null) {
                        if (responseBody.getError().size() > 0) {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                String errorMessage = "";
                                // Each message is joined with a trailing newline, so messages "out
                                // of stock" and "expired" give "out of stock\nexpired\n". A null
                                // message is appended as the text null.
                                for (ErrorResponse error : responseBody.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                assert responseBody.getResponseCode() != null;
                                errorListener.showError(errorMessage, responseBody.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                // An empty list shows the top-level message under the fixed code
                                // 1000. String.valueOf prints a null message as null.
                                errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.view;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(responseBody.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Codes not matched above, including a null code, are passed to showError as they
                // are.
                ApiListener failureListener = presenter.view;
                if (failureListener != null) {
                    assert responseBody.getResponseMessage() != null;
                    assert responseBody.getResponseCode() != null;
                    failureListener.showError(responseBody.getResponseMessage(), responseBody.getResponseCode());
                }
            }
        } else {
            // Error-status path. Body reading and JSON parsing both run inside this try, so their
            // failures all end in the same catch-all message.
            try {
                ResponseBody errorBody = response.errorBody();
                assert errorBody != null;
                // The body is read fully into a string. An IOException here skips parsing and
                // lands in the outer IOException catch.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // One JSON value is parsed. The peek check then rejects any text left after
                    // it, such as a second object, unless the parsed value is JSON null.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(jsonElement);
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // MalformedJsonException extends IOException, so it is caught before the plain
                    // IOException case. Both are rewrapped as Gson runtime exceptions that the
                    // outer catches handle.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Gson maps a JSON null element to null, so a body such as null leaves baseModel
                // empty.
                BaseResponse baseModel = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (baseModel == null) {
                    // A missing value is raised as JsonSyntaxException, which the matching catch
                    // below turns into the no-connection message.
                    throw new JsonSyntaxException("Error body holds no value.");
                }

                // Only 1048 is shown as a plain message here. The 1287 session case of the success
                // path is not checked on error statuses.
                if (baseModel.getResponseCode() != null && baseModel.getResponseCode() == 1048) {
                    ApiListener failureListener = presenter.view;
                    if (failureListener != null) {
                        assert baseModel.getResponseMessage() != null;
                        failureListener.showMessage(baseModel.getResponseMessage());
                    }
                } else {
                    if (baseModel.getError() != null) {
                        if (baseModel.getError().size() > 0) {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                String errorMessage = "";
                                for (ErrorResponse error : baseModel.getError()) {
                                    errorMessage = errorMessage + error.getErrorMessage() + "\n";
                                }
                                assert baseModel.getResponseCode() != null;
                                // The joined text is reported under whatever code the error body
                                // carries.
                                errorListener.showError(errorMessage, baseModel.getResponseCode());
                            }
                        } else {
                            ApiListener errorListener = presenter.view;
                            if (errorListener != null) {
                                // With an empty or null error list the code shown is 500 rather
                                // than 1000.
                                errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener errorListener = presenter.view;
                        if (errorListener != null) {
                            errorListener.showError(String.valueOf(baseModel.getResponseMessage()), 500);
                        }
                    }
                }
            } catch (IOException ignored) {
                // The error body could not be read. The no_active_connection resource text is
                // shown under code 500.
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException ignore) {
                // This catch must precede JsonParseException because it is a subclass.
                // JsonIOException from parsing falls to the last catch, and all three show the
                // same text.
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException ignore) {
                ApiListener failureListener = presenter.view;
                if (failureListener != null)
                    failureListener.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        }
    }
}
