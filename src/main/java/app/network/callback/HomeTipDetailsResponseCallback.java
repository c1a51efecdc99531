/*
 * Delivers the result of the home tip details request to the view held by HomeTipLikeViewModel.
 * onResponse first asks CommonUtils.isSuccessfulResponse whether the typed body can be used. If it
 * can, the body's responseCode picks one of five outcomes: the tip details go to onHomeTipDetails,
 * or the view gets a plain message, a failed-request notice, a joined field-error list or a
 * generic error. Otherwise the raw error body is read once, parsed strictly as a single JSON
 * document and mapped onto BaseResponse. Any read or parse failure is shown as the no-connection
 * text with status 500. onFailure only reports a network error.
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
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.HomeTipCallback;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the home tip details result to presenter.view. Every branch reads the view again and
 * returns when it is null, so a result that arrives while no view is set is dropped. The view is
 * used as a HomeTipDetailsCallback, an ApiListener and a BaseCallback.
 */
public final class HomeTipDetailsResponseCallback implements Callback<HomeTipDetailsResponse> {

    /**
     * Only the view field of this model is read, and it is read again in each branch, so a view
     * attached or detached between calls takes effect at once.
     */
    public final HomeTipLikeViewModel presenter;

    public HomeTipDetailsResponseCallback(HomeTipLikeViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<HomeTipDetailsResponse> call, Response<HomeTipDetailsResponse> response) {
        // When this check passes, the body's responseCode picks the branch. Otherwise the error
        // body is parsed below.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            // If the success body is missing, checkNotNull throws NullPointerException. This is
            // not caught, so the view hears nothing.
            HomeTipDetailsResponse body = response.body();
            Intrinsics.checkNotNull(body);
            HomeTipDetailsResponse homeTipResponse = body;
            Integer responseCode = homeTipResponse.getResponseCode();
            // Only code 1 hands data to the view: the message and the whole response go to
            // onHomeTipDetails. A null code matches none of the branches and ends in the final
            // else.
            if (responseCode != null && responseCode == 1) {
                HomeTipCallback homeTipView = presenter.view;
                if (homeTipView == null) return;
                String responseMessage = homeTipResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                homeTipView.onHomeTipDetails(responseMessage, homeTipResponse);
            } else if (responseCode != null && responseCode == -1) {
                // Code -1 is tested on its own here and reported through showError with -1 as the
                // status. Both the message and the code must be non-null.
                ApiListener apiListener = presenter.view;
                if (apiListener == null) return;
                String responseMessage2 = homeTipResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage2);
                Integer statusCode = homeTipResponse.getResponseCode();
                Intrinsics.checkNotNull(statusCode);
                apiListener.showError(responseMessage2, statusCode);
            } else if (responseCode != null && responseCode == 1048) {
                // Code 1048 is shown as a plain message with no status.
                ApiListener apiListener2 = presenter.view;
                if (apiListener2 == null) return;
                String responseMessage3 = homeTipResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage3);
                apiListener2.showMessage(responseMessage3);
            } else if (responseCode != null && responseCode == 1174) {
                // Code 1174 goes to onRequestFailed with only the message.
                BaseCallback baseCallback = presenter.view;
                if (baseCallback == null) return;
                String responseMessage4 = homeTipResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage4);
                baseCallback.onRequestFailed(responseMessage4);
            } else if (responseCode != null && responseCode == 1000) {
                // Exceptions thrown while building or showing the 1000 error text are swallowed,
                // so in that case the view gets no callback at all.
                try {
                    if (homeTipResponse.getError() != null) {
                        if (homeTipResponse.getError().size() > 0) {
                            ApiListener apiListener3 = presenter.view;
                            if (apiListener3 == null) return;
                            List<ErrorResponse> list = homeTipResponse.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            int size = list.size();
                            String str = "";
                            // Every entry's message is followed by "\n", so the shown text always
                            // ends with a newline.
                            for (int index = 0; index < size; index++) {
                                // For two entries with the messages "Name required" and "Bad
                                // email", the text becomes "Name required\nBad email\n". An entry
                                // with a null errorMessage adds the word null.
                                str = Intrinsics.stringPlus(str, list.get(index).getErrorMessage()) + "\n";
                            }
                            // The status is read from the body again. In this branch it is always
                            // 1000.
                            Integer statusCode2 = homeTipResponse.getResponseCode();
                            Intrinsics.checkNotNull(statusCode2);
                            apiListener3.showError(str, statusCode2);
                            return;
                        }
                        // When the list is empty, the top-level message is shown with the fixed
                        // status 1000. String.valueOf turns a null message into "null".
                        ApiListener apiListener4 = presenter.view;
                        if (apiListener4 == null) return;
                        apiListener4.showError(String.valueOf(homeTipResponse.getResponseMessage()), 1000);
                    } else {
                        ApiListener apiListener4 = presenter.view;
                        if (apiListener4 == null) return;
                        apiListener4.showError(String.valueOf(homeTipResponse.getResponseMessage()), 1000);
                    }
                } catch (Exception unused) {
                }
            } else {
                // Every other code is shown as an error with that code as the status.
                ApiListener apiListener5 = presenter.view;
                // A null responseCode also ends here. checkNotNull on statusCode3 then throws, and
                // nothing is shown.
                if (apiListener5 == null) return;
                String responseMessage5 = homeTipResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage5);
                Integer statusCode3 = homeTipResponse.getResponseCode();
                Intrinsics.checkNotNull(statusCode3);
                apiListener5.showError(responseMessage5, statusCode3);
            }
        } else {
            // Unsuccessful response: the error body is parsed as a BaseResponse to choose what to
            // show.
            try {
                // If errorBody is null, checkNotNull throws NullPointerException, which escapes
                // all three catches below.
                ResponseBody baseResponse = response.errorBody();
                Intrinsics.checkNotNull(baseResponse);
                // string() consumes the body, so it can be read only once.
                String errorJson = baseResponse.string();
                StringReader reader = new StringReader(errorJson);
                JsonElement json;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    json = JsonParser.parseReader(jsonReader);
                    // parseReader returns JsonNull for an empty document, so this check passes. An
                    // empty body is caught later, when fromJson returns null.
                    Objects.requireNonNull(json);
                    // the whole error body has to be a single JSON document
                    if (!(json instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    // Low-level parse failures are rewrapped as Gson exceptions, so the handlers
                    // at the end only see IOException and the Gson exception family.
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // This uses a default Gson, not the one configured in the view models.
                BaseResponse baseResponse2 = new Gson().fromJson(json, BaseResponse.class);
                // fromJson maps a JSON null, which includes an empty body, to null. That result is
                // raised as a JsonSyntaxException so it reaches the no-connection handler.
                if (baseResponse2 == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                // The error body's own responseCode chooses the branch. The HTTP status of the
                // response is never consulted.
                Integer responseCode = baseResponse2.getResponseCode();
                // Only 1048 becomes a plain message here. A 1174 error body goes through the
                // error-list branches.
                if (responseCode != null && responseCode == 1048) {
                    ApiListener apiListener = presenter.view;
                    if (apiListener == null) return;
                    String responseMessage = baseResponse2.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                    return;
                } else if (baseResponse2.getError() != null) {
                    if (baseResponse2.getError().size() > 0) {
                        ApiListener apiListener2 = presenter.view;
                        if (apiListener2 == null) return;
                        List<ErrorResponse> list = baseResponse2.getError();
                        Intrinsics.checkNotNullParameter(list, "list");
                        int size = list.size();
                        String str = "";
                        for (int index = 0; index < size; index++) {
                            str = Intrinsics.stringPlus(str, list.get(index).getErrorMessage()) + "\n";
                        }
                        // The status passed here is the body's responseCode, not the HTTP status.
                        Integer responseCode3 = baseResponse2.getResponseCode();
                        Intrinsics.checkNotNull(responseCode3);
                        // An empty joined text cannot reach this call, because the list was
                        // checked to be non-empty.
                        apiListener2.showError(str, responseCode3);
                        return;
                    }
                    // When the error list is empty or absent, the message is shown with status
                    // 500.
                    ApiListener apiListener3 = presenter.view;
                    if (apiListener3 == null) return;
                    apiListener3.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
                    return;
                } else {
                    // Reached when the error body has no error list. It shows the same text and
                    // status as the empty-list case.
                    ApiListener apiListener4 = presenter.view;
                    if (apiListener4 == null) return;
                    apiListener4.showError(String.valueOf(baseResponse2.getResponseMessage()), 500);
                    return;
                }
            } catch (IOException e) {
                // Raised when reading the error body text with string() fails.
                ApiListener apiListener5 = presenter.view;
                if (apiListener5 == null) return;
                String string = ProOneApp.context().getString(R.string.no_active_connection);
                // checkNotNullExpressionValue throws if getString returned null. Its second
                // argument only labels that exception.
                Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener5.showError(string, 500);
                return;
            } catch (JsonSyntaxException e2) {
                ApiListener apiListener6 = presenter.view;
                if (apiListener6 == null) return;
                String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener6.showError(string2, 500);
                return;
            } catch (JsonParseException e3) {
                // Catches the JsonIOException thrown for a read failure during parsing. That type
                // is a JsonParseException but not a JsonSyntaxException.
                ApiListener apiListener7 = presenter.view;
                if (apiListener7 == null) return;
                String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                apiListener7.showError(string3, 500);
                return;
            }
        }
    }

    /**
     * Called when no HTTP response was received. Unlike the success paths, nothing is logged here.
     */
    @Override
    public void onFailure(Call<HomeTipDetailsResponse> call, Throwable t) {
        // These checks throw if Retrofit passes a null call or throwable. The throwable is not
        // used for anything else, so every transport failure looks the same to the view.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = presenter.view;
        if (apiListener == null) return;
        apiListener.showNetworkError();
    }

}
