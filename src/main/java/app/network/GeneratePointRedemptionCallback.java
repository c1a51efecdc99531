/*
 * Turns the point redemption call's outcome into a single callback on the view model's view. A
 * successful HTTP response is split by its response code into success, app-update and error
 * callbacks. An unsuccessful one has its error body parsed as BaseResponse, with codes 401 and
 * 1048 shown as a plain message and all others as an error with 500. Unreadable or unparsable
 * error bodies show the no_active_connection string, and transport failures show the network
 * error.
 */
package app.network;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.GeneratePointRedemptionResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.PointRedemptionGenerateListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes point-redemption results to the PointRedemptionGenerateListener in the view model's view
 * field. The field is read again in each branch, and a null value drops the result.
 */
public final class GeneratePointRedemptionCallback implements Callback<GeneratePointRedemptionResponse> {

    /**
     * Read at callback time, so whichever view is set when the response arrives receives it.
     */
    public final GeneratePointRedemptionViewModel viewModel;

    public GeneratePointRedemptionCallback(GeneratePointRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<GeneratePointRedemptionResponse> call,
                           Response<GeneratePointRedemptionResponse> response) {
        // True selects the body path; false selects the error-body path.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            // A null body throws NullPointerException here instead of reaching the listener.
            GeneratePointRedemptionResponse sectionResponse = Objects.requireNonNull(response.body());

            // Example: code 1 with message "Done" calls onPointRedemptionGenerated("Done",
            // response); code 7 with message "Limit" calls showError("Limit", 7).
            Integer code = sectionResponse.getResponseCode();
            // Code 1 succeeds and code 1060 goes to onAppUpdateRequired. Any other code,
            // including a missing one, goes to showError, where requireNonNull on a null code
            // throws NullPointerException.
            if (code != null && code == 1) {
                // Success needs a non-null message; otherwise requireNonNull throws before the
                // listener is called.
                PointRedemptionGenerateListener listener = viewModel.view;
                if (listener != null) {
                    listener.onPointRedemptionGenerated(
                            Objects.requireNonNull(sectionResponse.getResponseMessage()), sectionResponse);
                }
            } else if (Integer.valueOf(1060).equals(sectionResponse.getResponseCode())) {
                // Example: code 1060 with message "Update" and a non-null link calls
                // onAppUpdateRequired("Update", link).
                PointRedemptionGenerateListener listener = viewModel.view;
                if (listener != null) {
                    // For code 1060 both the message and the app version link must be non-null, or
                    // requireNonNull throws before the listener is called.
                    listener.onAppUpdateRequired(Objects.requireNonNull(sectionResponse.getResponseMessage()),
                            Objects.requireNonNull(sectionResponse.getAppVersionLink()));
                }
            } else {
                // PointRedemptionGenerateListener is assignable to ApiListener, so one field
                // serves every call.
                ApiListener view = viewModel.view;
                // The message is checked before the code, so a null message throws first even when
                // the code is present.
                if (view != null) {
                    view.showError(Objects.requireNonNull(sectionResponse.getResponseMessage()),
                            Objects.requireNonNull(sectionResponse.getResponseCode()));
                }
            }
        } else {
            Gson gson = new Gson();
            try {
                // charStream() declares no checked exception; this keeps the IOException handler legal
                if (false) {
                    throw (IOException) null;
                }
                // A missing error body throws NullPointerException, which none of the handlers
                // below catch, so it leaves onResponse.
                ResponseBody errorBody = Objects.requireNonNull(response.errorBody());
                // Gson reports a failed read of the stream as JsonIOException, a
                // JsonParseException subclass, so the last handler takes it.
                BaseResponse errorResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (errorResponse == null) {
                    // Thrown so that a null parse result reaches the JsonParseException handler
                    // and shows the no-connection text.
                    throw new JsonParseException("Empty error body");
                }
                // Example: code 401 with message "Expired" calls showMessage("Expired"); code 422
                // whose first error entry reads "Bad" calls showError("Bad", 500).
                Integer code = errorResponse.getResponseCode();
                // && binds tighter than ||, so this reads (code is 401) or (code is 1048). equals
                // on a null code gives false, so a missing code skips this branch without
                // throwing.
                if (code != null && code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        Integer.valueOf(1048).equals(errorResponse.getResponseCode())) {
                    ApiListener view = viewModel.view;
                    if (view != null) {
                        // These two codes use showMessage instead of showError, and a null message
                        // throws here.
                        view.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
                    }
                } else {
                    // Only the first error entry is shown. An empty or null list falls back to the
                    // response message, and String.valueOf turns a null message into the text
                    // "null".
                    if (errorResponse.getError() != null) {
                        if (errorResponse.getError().size() > 0) {
                            ApiListener view = viewModel.view;
                            // An entry with a null errorMessage throws instead of falling back to
                            // the response message.
                            if (view != null) {
                                view.showError(
                                        Objects.requireNonNull(errorResponse.getError().get(0).getErrorMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        } else {
                            ApiListener view = viewModel.view;
                            if (view != null) {
                                view.showError(String.valueOf(errorResponse.getResponseMessage()),
                                        HttpURLConnection.HTTP_INTERNAL_ERROR);
                            }
                        }
                    } else {
                        ApiListener view = viewModel.view;
                        if (view != null) {
                            view.showError(String.valueOf(errorResponse.getResponseMessage()),
                                    HttpURLConnection.HTTP_INTERNAL_ERROR);
                        }
                    }
                }
            } catch (IOException e) {
                ApiListener view = viewModel.view;
                if (view != null) {
                    // The literal 500 equals the HTTP_INTERNAL_ERROR passed by the other handlers.
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                // JsonSyntaxException is a subclass of JsonParseException, so it must be caught
                // first. In the other order this handler would be unreachable and fail to compile.
                ApiListener view = viewModel.view;
                if (view != null) {
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            } catch (com.google.gson.JsonParseException e) {
                // This handler also receives JsonIOException and the null-result exception thrown
                // above.
                ApiListener view = viewModel.view;
                if (view != null) {
                    view.showError(ProOneApp.getInstance().getString(R.string.no_active_connection),
                            HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<GeneratePointRedemptionResponse> call, Throwable t) {
        // Every throwable gets the same network error, with no distinction by cause.
        ApiListener view = viewModel.view;
        if (view != null) {
            view.showNetworkError();
        }
    }
}
