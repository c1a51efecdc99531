/*
 * Delivers the result of an asynchronous FAQ request to the FaqListener held by FaqViewModel.
 * onFailure handles calls that produced no HTTP response. On a successful response, codes 1 and
 * 1004 both lead to onFaqs and any other code leads to showError with that code. Otherwise the
 * error body is parsed as BaseResponse and mapped to showMessage or showError, and parse failures
 * end in a no-connection error with code 500. The listener is re-read from the view model at each
 * step and skipped while it is null.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;

import app.net.listener.ApiListener;
import app.net.listener.FaqListener;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FaqCallback implements Callback<FAQsResponse> {
    /**
     * Read only for its view field, at the moment a result is delivered.
     */
    public final FaqViewModel viewModel;

    public FaqCallback(FaqViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<FAQsResponse> call, Throwable t) {
        // The throwable is ignored, so every failure without a response looks the same to the
        // listener.
        ApiListener view = this.viewModel.view;
        if (view != null) {
            view.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<FAQsResponse> call, Response<FAQsResponse> response) {
        // When this check returns false the success body is ignored and only errorBody is read.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            FAQsResponse faqsResponse = response.body();
            // A missing body makes checkNotNull throw, and nothing in this branch catches it.
            Intrinsics.checkNotNull(faqsResponse);
            Integer responseCode = faqsResponse.getResponseCode();
            if (responseCode == null || responseCode.intValue() != 1) {
                Integer responseCode1 = faqsResponse.getResponseCode();
                // Example: code 1004 fails the first test but also this one, so it falls through
                // to onFaqs exactly like 1; code 2 reaches showError(message, 2), and a null code
                // reaches checkNotNull, which throws.
                if (responseCode1 == null || responseCode1.intValue() != 1004) {
                    ApiListener view = this.viewModel.view;
                    if (view == null) {
                        return;
                    }
                    String responseMessage = faqsResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = faqsResponse.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    view.showError(responseMessage, responseCode2);
                    return;
                }
            }
            // Reached for codes 1 and 1004; the listener receives the message together with the
            // whole FAQs response.
            FaqListener view = this.viewModel.view;
            if (view != null) {
                String responseMessage = faqsResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                view.onFaqs(responseMessage, faqsResponse);
            }
        } else {
            // A separate default Gson, not the converter instance built in FaqViewModel.
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Gson returns null for an empty reader; malformed text raises
                // JsonSyntaxException, and read failures raise JsonIOException, a subclass of
                // JsonParseException.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    // An empty error body becomes JsonSyntaxException, which its own handler turns
                    // into the same no-connection error as the others.
                    throw new JsonSyntaxException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 bypass this block and go to showMessage; any other code,
                // including null, ends in showError with the fixed code 500.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode1 = baseResponse.getResponseCode();
                    if (responseCode1 == null || responseCode1.intValue() != 1048) {
                        // Example: code 422 with an error list whose first message is "Bad" gives
                        // showError("Bad", 500); a null or empty list gives
                        // showError(String.valueOf(message), 500), which shows "null" when the
                        // message is absent.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener view = this.viewModel.view;
                                if (view == null) {
                                    return;
                                }
                                // Only the first error entry is used; later entries are dropped.
                                String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                view.showError(errorMessage, 500);
                                return;
                            }
                            ApiListener view = this.viewModel.view;
                            if (view == null) {
                                return;
                            }
                            view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            return;
                        }
                        ApiListener view = this.viewModel.view;
                        if (view == null) {
                            return;
                        }
                        view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        return;
                    }
                }
                // Reached only for codes 401 and 1048; the message must be non-null.
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.showMessage(responseMessage);
                }
            } catch (IOException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            } catch (JsonParseException e) {
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String message = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(message, 500);
                }
            }
        }
    }
}
