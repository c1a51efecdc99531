/*
 * Turns the result of a promo-item request into calls on the promotion screen held in
 * presenter.view. An HTTP failure has its error body read as text and parsed into BaseResponse.
 * That body is then shown as a message for code 1048, or as an error built from its error list or
 * message. A successful body is dispatched on responseCode: 1 delivers the promo items, 1048 shows
 * a message, 1174 reports a failed request, and -1, 1000 and every other code show an error.
 * Transport failures go to showNetworkError, and each branch skips reporting when the view is
 * null.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.PromotionCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.GetPromoItemResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetPromoItemCallback implements Callback<GetPromoItemResponse> {

    /**
     * Each report reads presenter.view at that moment rather than a stored copy, and the same
     * field is used as ApiListener, PromotionCallback or BaseCallback depending on the branch.
     */
    public final PromotionViewModel presenter;

    public GetPromoItemCallback(PromotionViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<GetPromoItemResponse> call, Response<GetPromoItemResponse> response) {

        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            try {
                //set error and display to the presentation
                ResponseBody errorBody = response.errorBody();
                // A missing error body throws NullPointerException here, which none of the catches
                // below handle, so it propagates out of onResponse.
                Objects.requireNonNull(errorBody);
                String uiMessage;
                // Reading the body can throw IOException, which ends up as the no-connection
                // message below.
                String jsonString = errorBody.string();


                StringReader reader = new StringReader(jsonString);
                // Malformed text throws JsonSyntaxException here, before any code check runs.
                JsonElement element = JsonParser.parseReader(reader);
                BaseResponse error = new Gson().fromJson(element, BaseResponse.class);
                // fromJson yields null for a JSON null document, and throwing sends that case to
                // the JsonParseException handler with the other parse failures.
                if (error == null) {
                    throw new JsonParseException("Empty error body");
                }

                Integer errorCode = error.getResponseCode();
                // Code 1048 in an error body is shown as a plain message, not as an error.
                if (errorCode != null && errorCode == 1048) {
                    ApiListener basePresenter = presenter.view;
                    if (basePresenter != null) {
                        basePresenter.showMessage(Objects.requireNonNull(error.getResponseMessage()));
                    }
                } else {
                    if (error.getError() != null) {
                        if (error.getError().size() > 0) {
                            ApiListener basePresenter = presenter.view;
                            // Returning here ends onResponse with nothing reported.
                            if (basePresenter == null) return;
                            // one line per error message
                            uiMessage = "";
                            List<ErrorResponse> errorList = error.getError();
                            int size = errorList.size();
                            for (int i = 0; i < size; i++) {
                                // For messages "Out of stock" and "Expired" this builds "Out of
                                // stock\nExpired\n", keeping the trailing newline.
                                uiMessage = uiMessage + errorList.get(i).getErrorMessage() + "\n";
                            }
                            basePresenter.showError(uiMessage, Objects.requireNonNull(error.getResponseCode()));
                        } else {
                            ApiListener basePresenter = presenter.view;
                            if (basePresenter == null) return;
                            // String.valueOf turns a null message into the text "null", and the
                            // code passed is fixed at 500 whatever the body held.
                            basePresenter.showError(String.valueOf(error.getResponseMessage()), 500);
                        }
                    } else {
                        ApiListener basePresenter = presenter.view;
                        if (basePresenter == null) return;
                        basePresenter.showError(String.valueOf(error.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    basePresenter.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException ep) {
                // JsonSyntaxException extends JsonParseException, so it must be caught first; all
                // three handlers report the same no-connection text with code 500.
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    basePresenter.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException ep) {
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    basePresenter.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        } else {
            //success response
            GetPromoItemResponse response1 = response.body();

            // A successful response with no body throws NullPointerException here.
            Objects.requireNonNull(response1);
            Integer code = response1.getResponseCode();
            // A null code skips every numbered branch and reaches the final else.
            if (code != null && code == 1) {
                PromotionCallback callback = presenter.view;
                if (callback != null) {
                    String responseMessage = response1.getResponseMessage();
                    Objects.requireNonNull(responseMessage);
                    // Only code 1 delivers data, and the screen gets both the message and the
                    // whole response.
                    callback.onPromoItem(responseMessage, response1);
                }

            } else if (code != null && code == -1) {
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    String message = response1.getResponseMessage();
                    Objects.requireNonNull(message);
                    basePresenter.showError(message, Objects.requireNonNull(response1.getResponseCode()));
                }
            } else if (code != null && code == 1048) {
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    basePresenter.showMessage(Objects.requireNonNull(response1.getResponseMessage()));
                }
            } else if (code != null && code == 1174) {
                // Code 1174 goes to onRequestFailed instead of showError, so the screen decides
                // how to present the failure.
                BaseCallback baseCallback = presenter.view;
                if (baseCallback != null) {
                    String reasonMessage = response1.getResponseMessage();
                    Objects.requireNonNull(reasonMessage);
                    baseCallback.onRequestFailed(reasonMessage);
                }
            } else if (code != null && code == 1000) {
                // Any exception in this block, including a NullPointerException from
                // requireNonNull, is swallowed and nothing is shown.
                try {
                    if (response1.getError() != null) {

                        if (response1.getError().size() > 0) {
                            ApiListener basePresenter = presenter.view;
                            if (basePresenter != null) {
                                // one line per error message
                                String message = "";
                                List<ErrorResponse> errorList = response1.getError();
                                int size = errorList.size();
                                for (int i = 0; i < size; i++) {
                                    message = message + errorList.get(i).getErrorMessage() + "\n";
                                }
                                basePresenter.showError(message, Objects.requireNonNull(response1.getResponseCode()));
                            }
                        } else {
                            ApiListener basePresenter = presenter.view;
                            if (basePresenter != null) {
                                // An empty error list shows the response message with a fixed code
                                // of 1000.
                                basePresenter.showError(String.valueOf(response1.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener basePresenter = presenter.view;
                        if (basePresenter != null) {
                            basePresenter.showError(String.valueOf(response1.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {

                }
            } else {
                ApiListener basePresenter = presenter.view;
                if (basePresenter != null) {
                    String message = response1.getResponseMessage();
                    Objects.requireNonNull(message);
                    // Any other code, such as 2, is shown as an error with that code; a null code
                    // throws here when a view is attached.
                    basePresenter.showError(message, Objects.requireNonNull(response1.getResponseCode()));
                }
            }

        }
    }

    @Override
    public void onFailure(Call<GetPromoItemResponse> call, Throwable t) {
        // Retrofit calls this for transport errors and for failures building the request or
        // processing the response; the throwable is not inspected.
        ApiListener basePresenter = presenter.view;
        if (basePresenter != null) {
            basePresenter.showNetworkError();
        }
    }
}
