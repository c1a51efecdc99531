/*
 * Turns the result of a Retrofit cart-item update into calls on the listener held by the given
 * CartItemViewModel. onFailure only reports a network error. onResponse parses a non-2xx error
 * body with Gson into a BaseResponse and routes on its code, while a 2xx UpdateCartItemResponse is
 * routed by its code to onCartItemUpdated, showMessage, onRequestFailed, onSessionInvalid or
 * showError. Each branch reads presenter.listener when needed and returns without a callback if it
 * is null. The listener is read as ApiListener, CartUpdateCallback, BaseCallback and
 * SessionCallback, so its declared type must be assignable to all four.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CartUpdateCallback;
import app.ecommerce.callback.SessionCallback;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCartCallback implements Callback<UpdateCartItemResponse> {

    /**
     * Final reference to the view model whose current listener receives each result.
     */
    public final CartItemViewModel presenter;

    public UpdateCartCallback(CartItemViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is logged here; the throwable reaches no one when no listener is attached.
     */
    @Override
    public void onFailure(Call<UpdateCartItemResponse> call, Throwable t) {
        // Handle any error here from retrofit
        ApiListener apiListener = presenter.listener;
        if (apiListener == null) {
            return;
        }
        apiListener.showNetworkError();
    }

    @Override
    public void onResponse(Call<UpdateCartItemResponse> call, Response<UpdateCartItemResponse> response) {
        // response handled from retrofit
        // Handle the result of response here
        if (!response.isSuccessful()) {
            try {
                // A missing error body throws NullPointerException, which the catches below do not
                // handle; string() may throw IOException, which they do.
                ResponseBody errorBody = response.errorBody();
                Objects.requireNonNull(errorBody);
                String errorResponse = errorBody.string();
                StringReader reader = new StringReader(errorResponse);
                JsonElement jsonElement;
                // Parse the error body as one complete JSON document
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    jsonElement = JsonParser.parseReader(jsonReader);
                    Objects.requireNonNull(jsonElement);
                    // A top-level JsonNull element is accepted as it is. Any other element must be
                    // followed by the end of input, so trailing text after valid JSON is rejected
                    // with JsonSyntaxException.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Parse failures become JsonSyntaxException, so the outer handler shows the no-connection text
                    // instead of passing the exception on.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // Read failures become JsonIOException, a JsonParseException subtype, so the
                    // second outer catch takes them.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Gson returns null for a JsonNull element, such as a body of exactly null; that
                // case is raised as JsonParseException and ends in the second catch with the
                // no-connection text.
                BaseResponse gsonResponse = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (gsonResponse == null) {
                    throw new JsonParseException("Empty error body");
                }

                // Only 1048 gets a plain message on this path; 1174 and a missing code fall to the
                // showError branches below.
                Integer res = gsonResponse.getResponseCode();
                if (res != null && res == 1048) {
                    ApiListener apiListener = presenter.listener;
                    if (apiListener == null) {
                        return;
                    }
                    String responseMessage = gsonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                } else {
                    // A non-empty error list is joined and sent with the body's code; a null or
                    // empty list sends the top-level message, or the text null when it is missing,
                    // with 500.
                    if (gsonResponse.getError() != null) {
                        if (gsonResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener == null) {
                                return;
                            }

                            // Messages A and B become A\nB\n, each followed by a newline; a null
                            // message adds the text null.
                            String msg = "";
                            List<ErrorResponse> strings = gsonResponse.getError();
                            for (int i2 = 0, end = strings.size(); i2 < end; i2++) {
                                msg = msg + strings.get(i2).getErrorMessage() + "\n";
                            }
                            // A missing response code makes requireNonNull throw
                            // NullPointerException before showError runs.
                            Integer responseCode = gsonResponse.getResponseCode();
                            Objects.requireNonNull(responseCode);
                            apiListener.showError(msg, responseCode);
                        } else {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener == null) {
                                return;
                            }
                            apiListener.showError(String.valueOf(gsonResponse.getResponseMessage()), 500);
                        }
                    } else {
                        ApiListener apiListener = presenter.listener;
                        if (apiListener == null) {
                            return;
                        }
                        apiListener.showError(String.valueOf(gsonResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException | JsonSyntaxException e) {
                ApiListener apiListener2 = presenter.listener;
                if (apiListener2 == null) {
                    return;
                }
                apiListener2.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException e) {
                ApiListener apiListener2 = presenter.listener;
                if (apiListener2 == null) {
                    return;
                }
                apiListener2.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        } else {
            // A 2xx response without a body throws NullPointerException. msg starts empty and is
            // only appended to in the 1000 branch.
            UpdateCartItemResponse commonResponse = response.body();
            Objects.requireNonNull(commonResponse);
            String msg = "";
            Integer res = commonResponse.getResponseCode();
            // Code 1 means the update succeeded: the listener, as CartUpdateCallback, receives the
            // message and the whole response.
            if (res != null && res == 1) {
                CartUpdateCallback cartUpdateCallback = presenter.listener;
                if (cartUpdateCallback == null) {
                    return;
                }
                String responseMessage = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage);
                cartUpdateCallback.onCartItemUpdated(responseMessage, commonResponse);
            } else if (res != null && res == -1) {
                ApiListener apiListener3 = presenter.listener;
                if (apiListener3 == null) {
                    return;
                }
                String responseMessage2 = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage2);
                Integer responseCode = commonResponse.getResponseCode();
                Objects.requireNonNull(responseCode);
                int intValue = responseCode;
                apiListener3.showError(responseMessage2, Integer.valueOf(intValue));
            } else if (res != null && res == 1048) {
                ApiListener apiListener4 = presenter.listener;
                if (apiListener4 == null) {
                    return;
                }
                String responseMessage3 = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage3);
                apiListener4.showMessage(responseMessage3);
            } else if (res != null && res == 1174) {
                BaseCallback baseCallback = presenter.listener;
                if (baseCallback == null) {
                    return;
                }
                String responseMessage4 = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage4);
                baseCallback.onRequestFailed(responseMessage4);
            } else if (res != null && res == 1287) {
                SessionCallback sessionCallback = presenter.listener;
                if (sessionCallback == null) {
                    return;
                }
                String responseMessage5 = commonResponse.getResponseMessage();
                if (responseMessage5 == null) {
                    responseMessage5 = msg;
                }
                sessionCallback.onSessionInvalid(responseMessage5);
            } else if (res != null && res == 1000) {
                // Any exception in this branch, including one thrown by the listener, is
                // swallowed. A null error list counts as an empty one.
                try {
                    if (commonResponse.getError() != null) {
                        if (commonResponse.getError().size() > 0) {
                            ApiListener apiListener5 = presenter.listener;
                            if (apiListener5 == null) {
                                return;
                            }
                            List<ErrorResponse> strings = commonResponse.getError();
                            for (int i3 = 0, end = strings.size(); i3 < end; i3++) {
                                msg = msg + strings.get(i3).getErrorMessage();
                                msg = msg + "\n";
                            }
                            // The joined text goes with the body's code, which in this branch is
                            // 1000; the other two paths pass 1000 as a literal.
                            Integer responseCode2 = commonResponse.getResponseCode();
                            Objects.requireNonNull(responseCode2);
                            int intValue2 = responseCode2;
                            apiListener5.showError(msg, Integer.valueOf(intValue2));
                        } else {
                            ApiListener apiListener6 = presenter.listener;
                            if (apiListener6 == null) {
                                return;
                            }
                            apiListener6.showError(String.valueOf(commonResponse.getResponseMessage()), 1000);
                        }
                    } else {
                        ApiListener apiListener6 = presenter.listener;
                        if (apiListener6 == null) {
                            return;
                        }
                        apiListener6.showError(String.valueOf(commonResponse.getResponseMessage()), 1000);
                    }
                } catch (Exception e2) {
                }
            } else {
                ApiListener apiListener7 = presenter.listener;
                if (apiListener7 == null) {
                    return;
                }
                String responseMessage6 = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage6);
                Integer responseCode5 = commonResponse.getResponseCode();
                Objects.requireNonNull(responseCode5);
                int intValue5 = responseCode5;
                apiListener7.showError(responseMessage6, Integer.valueOf(intValue5));
            }
        }
    }
}
