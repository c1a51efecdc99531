/*
 * Handles the reply to a service list request and turns it into at most one call on the view held
 * by the view model, or none when that view is null. A successful reply is dispatched on its
 * response code: 1 delivers the list, 1174 reports a failed request, 1048 shows a message, 1000
 * shows validation errors, and -1 and every other code show an error that carries that code. An
 * unsuccessful reply has its raw error body read as text and parsed into a BaseResponse, which is
 * then mapped to a message or an error. If reading or parsing fails, a no active connection text
 * is shown with code 500, and transport failures end in showNetworkError.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceListResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.StringReader;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OurServiceListCallback implements Callback<OurServiceListResponse> {
    /**
     * Only its view field is used. That field may be null, so it is checked before every dispatch.
     */
    public final RegisterViewModel presenter;

    public OurServiceListCallback(RegisterViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<OurServiceListResponse> call, Response<OurServiceListResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            OurServiceListResponse requestStatusResponse = response.body();
            Intrinsics.checkNotNull(requestStatusResponse);
            Integer responseCode = requestStatusResponse.getResponseCode();
            // a missing code is handled by the default branch
            switch (responseCode != null ? responseCode : 0) {
                // On success the view gets both the response message and the whole response
                // object, not only the list.
                case 1:
                    if (presenter.view != null) {

                        // presenter.view is assigned to several listener types below, so the one
                        // view object implements all of them.
                        app.ecommerce.callback.OurServiceListCallback listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);

                        listener.onOurServiceList(responseMessage, requestStatusResponse);
                    }
                    break;
                case 1174:
                    if (presenter.view != null) {

                        BaseCallback listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);

                        listener.onRequestFailed(responseMessage);
                    }
                    break;
                // Code -1 is handled the same way as the default branch: the message and the code
                // go to showError.
                case -1:
                    if (presenter.view != null) {

                        ApiListener listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        Integer responseCodes = requestStatusResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCodes);

                        listener.showError(responseMessage, responseCodes);
                    }
                    break;
                case 1048:
                    if (presenter.view != null) {

                        ApiListener listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);

                        listener.showMessage(responseMessage);
                    }
                    break;
                case 1000:
                    // Any exception thrown inside this case is caught and ignored, and the view
                    // then receives no call.
                    try {
                        // A null error list counts as an empty one for code 1000.
                        if (requestStatusResponse.getError() != null) {
                            if (requestStatusResponse.getError().size() > 0) {
                                if (presenter.view != null) {

                                    // Each error message is followed by a newline, so errors A and
                                    // B give A, newline, B, newline, which is shown with code
                                    // 1000.
                                    StringBuilder message = new StringBuilder();
                                    for (ErrorResponse str : requestStatusResponse.getError()) {
                                        message.append(str.getErrorMessage()).append("\n");

                                    }
                                    String errorMessages = message.toString();
                                    Integer responseCodes = requestStatusResponse.getResponseCode();
                                    Intrinsics.checkNotNull(responseCodes);

                                    presenter.view.showError(errorMessages, responseCodes);
                                }
                            } else {
                                if (presenter.view != null) {
                                    // When the list is empty, the response message is shown
                                    // instead. String.valueOf yields the text null if that message
                                    // is missing.
                                    presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            if (presenter.view != null) {
                                presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                default:
                    if (presenter.view != null) {

                        ApiListener listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        // With a missing code the switch ends up here, and this non-null check
                        // then throws.
                        Integer responseCode1 = requestStatusResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCode1);

                        listener.showError(responseMessage, responseCode1);
                    }
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // The error body is read once as a whole string, which can throw IOException. It
                // is then parsed into a JSON tree, so malformed text surfaces as a
                // JsonParseException.
                BaseResponse requestStatusResponse = new Gson().fromJson(
                        JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
                if (requestStatusResponse == null) {
                    // A null result is turned into a parse exception so it takes the same fallback
                    // as unreadable JSON.
                    throw new JsonParseException("Empty error body");
                }
                Integer responseCode = requestStatusResponse.getResponseCode();
                // In an error body, both 1048 and 1174 count as plain messages rather than errors.
                if (responseCode != null && (responseCode == 1048 || responseCode == 1174)) {
                    if (presenter.view != null) {
                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);

                        presenter.view.showMessage(responseMessage);
                    }
                } else {
                    if (requestStatusResponse.getError() != null && requestStatusResponse.getError().size() > 0) {
                        if (presenter.view == null) {
                            return;
                        }
                        // The error messages are joined with a trailing newline each and shown
                        // with the body's own code. Without an error list, the message is shown
                        // with code 500 instead.
                        StringBuilder message = new StringBuilder();
                        for (ErrorResponse str : requestStatusResponse.getError()) {
                            message.append(str.getErrorMessage()).append("\n");
                        }
                        String response1 = message.toString();
                        Integer responseCodes = requestStatusResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCodes);

                        presenter.view.showError(response1, responseCodes);
                    } else {
                        if (presenter.view == null) {
                            return;
                        }
                        presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 500);
                    }
                }

            } catch (IOException | JsonParseException e) {

                // Any read or parse failure shows the localized no active connection text with
                // code 500.
                if (presenter.view != null) {
                    ApiListener listener = presenter.view;
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    // The second argument is only the text put into the exception if getString
                    // returned null.
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");

                    listener.showError(string, 500);
                }
            }
        }

    }

    @Override
    public void onFailure(Call<OurServiceListResponse> call, Throwable t) {
        // Retrofit calls this when no usable HTTP reply was obtained.
        if (presenter.view != null) {
            presenter.view.showNetworkError();
        }
    }
}
