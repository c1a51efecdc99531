/*
 * Turns the result of a Retrofit contact-us call into calls on the listener held by the given
 * ProfileViewModel. onFailure reports a transport failure. onResponse splits on HTTP success: an
 * error body is parsed with Gson into a BaseResponse and routed by its response code, while a
 * successful body is a ContactUsResponse routed by its own code to onContactUs, showMessage,
 * onRequestFailed or showError. Each branch reads presenter.listener only when it needs it and
 * returns silently when it is null, so a detached view gets no callback. The listener field is
 * read as ApiListener, as the ecommerce ContactUsCallback and as BaseCallback, so its declared
 * type must be assignable to all three.
 */
package app.network.callback;

import android.util.Log;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ContactUsResponse;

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

public final class ContactUsCallback implements Callback<ContactUsResponse> {

    /**
     * The view model whose listener receives every result; the reference is final, so the listener
     * used is whatever that view model holds when Retrofit delivers the response.
     */
    public final ProfileViewModel presenter;

    public ContactUsCallback(ProfileViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Notifies the listener first, then logs under SHOW_ERROR even when no listener is attached;
     * String.valueOf turns a null throwable message into the text null.
     */
    @Override
    public void onFailure(Call<ContactUsResponse> call, Throwable t) {
        // Handle any error here from retrofit
        ApiListener apiListener = presenter.listener;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
        Log.e("SHOW_ERROR", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
        // response handled from retrofit
        // Handle the result of response here
        if (!response.isSuccessful()) {
            try {
                // A non-2xx response carries its payload in errorBody; a null body throws
                // NullPointerException here, which neither catch below handles, while a failure in
                // string() surfaces as IOException.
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
                    // A top-level JsonNull element is accepted as it is. Any other element must end the
                    // input, so trailing text after valid JSON raises JsonSyntaxException.
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Parse failures become JsonSyntaxException, so the outer handler shows the no-connection text.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    // A read failure becomes JsonIOException, a JsonParseException subtype, so it
                    // reaches the second outer catch rather than the first.
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Gson returns null when the element is JsonNull, as with a body of exactly null,
                // and the check below turns that into JsonSyntaxException so it reaches the
                // no-connection handler.
                BaseResponse gsonResponse = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (gsonResponse == null) {
                    throw new JsonSyntaxException("Error body holds no JSON object.");
                }

                // On the error path 1048 and 1174 behave the same, showing the body's message as a
                // plain message; a missing message makes requireNonNull throw NullPointerException
                // instead.
                Integer res = gsonResponse.getResponseCode();
                if (res != null && res == 1048) {
                    ApiListener apiListener = presenter.listener;
                    if (apiListener == null) {
                        return;
                    }
                    String responseMessage = gsonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                } else if (res != null && res == 1174) {
                    ApiListener apiListener = presenter.listener;
                    if (apiListener == null) {
                        return;
                    }
                    String responseMessage = gsonResponse.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                } else {
                    // Every other code, including a missing one, goes to showError: a non-empty
                    // error list is joined into one text, while a null or empty list falls back to
                    // the top-level message with code 500.
                    if (gsonResponse.getError() != null) {
                        if (gsonResponse.getError().size() > 0) {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener == null) {
                                return;
                            }

                            // Each error message is followed by a newline, so messages A and B
                            // give A\nB\n; a null message adds the text null.
                            String msg = "";
                            List<ErrorResponse> strings = gsonResponse.getError();
                            for (int i2 = 0, end = strings.size(); i2 < end; i2++) {
                                msg = msg + strings.get(i2).getErrorMessage() + "\n";
                            }
                            // The listener gets the body's own code rather than 500; if the code
                            // is absent, requireNonNull throws NullPointerException.
                            Integer responseCode = gsonResponse.getResponseCode();
                            Objects.requireNonNull(responseCode);
                            apiListener.showError(msg, responseCode);
                        } else {
                            ApiListener apiListener = presenter.listener;
                            if (apiListener == null) {
                                return;
                            }
                            // String.valueOf keeps a missing message from throwing by passing the
                            // text null.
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
            } catch (IOException | JsonSyntaxException e2) {
                ApiListener apiListener2 = presenter.listener;
                if (apiListener2 == null) {
                    return;
                }
                apiListener2.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException e2) {
                ApiListener apiListener2 = presenter.listener;
                if (apiListener2 == null) {
                    return;
                }
                apiListener2.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
            }
        } else {
            // A 2xx response must have a body, otherwise requireNonNull throws
            // NullPointerException. msg stays empty unless the 1000 branch appends to it.
            ContactUsResponse commonResponse = response.body();
            Objects.requireNonNull(commonResponse);
            String msg = "";
            Integer res = commonResponse.getResponseCode();
            // Code 1 is the success case: the listener, taken here as the ecommerce
            // ContactUsCallback type, receives the message together with the whole response.
            if (res != null && res == 1) {
                app.ecommerce.callback.ContactUsCallback createUserCallback = presenter.listener;
                if (createUserCallback == null) {
                    return;
                }
                String responseMessage = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage);
                createUserCallback.onContactUs(responseMessage, commonResponse);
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
                apiListener3.showError(responseMessage2, intValue);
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
            } else if (res != null && res == 1000) {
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
                            Integer responseCode2 = commonResponse.getResponseCode();
                            Objects.requireNonNull(responseCode2);
                            int intValue2 = responseCode2;
                            apiListener5.showError(msg, intValue2);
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
                // Any other code, including a missing one, reports the body's message and code; a
                // null code or message throws NullPointerException here.
                ApiListener apiListener7 = presenter.listener;
                if (apiListener7 == null) {
                    return;
                }
                String responseMessage5 = commonResponse.getResponseMessage();
                Objects.requireNonNull(responseMessage5);
                Integer responseCode5 = commonResponse.getResponseCode();
                Objects.requireNonNull(responseCode5);
                int intValue5 = responseCode5;
                apiListener7.showError(responseMessage5, intValue5);
            }
        }
    }
}
