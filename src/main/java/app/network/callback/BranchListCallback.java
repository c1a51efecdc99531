/*
 * Handles the reply to a branch list request and sends the outcome to the view held by the given
 * view model. When the helper judges a reply successful, its response code picks between a branch
 * search result and an error. An unsuccessful reply has its error body parsed as a BaseResponse,
 * which becomes either a plain message or an error with code 500. Transport failures end in a
 * network error, and every path skips the view when presenter.view is null.
 */
package app.network.callback;

import android.widget.Toast;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.BranchListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranchListCallback implements Callback<BranchResponse> {
    /**
     * Only its view field is read, at the moment each reply arrives; it may be null, so each
     * dispatch below checks it first.
     */
    public final ShopLocationViewModel presenter;

    public BranchListCallback(ShopLocationViewModel presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onFailure(Call<BranchResponse> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<BranchResponse> call, Response<BranchResponse> response) {
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            BranchResponse requestStatusResponse = response.body();
            Intrinsics.checkNotNull(requestStatusResponse);

            Integer responseCode = requestStatusResponse.getResponseCode();
            // Codes 1 and 1004 both count as success and reach onBranchSearch. Any other code, for
            // example 7, goes to showError with that same code 7. A null code also lands in this
            // branch, and the non-null check on the code then throws.
            if ((responseCode == null || responseCode != 1) && (responseCode == null || responseCode != 1004)) {
                if (presenter.view == null) {
                    return;
                }
                String responseMessage = requestStatusResponse.getResponseMessage();
                Intrinsics.checkNotNull(responseMessage);
                Integer responseCode1 = requestStatusResponse.getResponseCode();
                Intrinsics.checkNotNull(responseCode1);

                presenter.view.showError(responseMessage, responseCode1);
            } else {
                if (presenter.view != null) {

                    // The same view object is used here as a BranchListener and below as an
                    // ApiListener.
                    BranchListener listener = presenter.view;

                    String responseMessages = requestStatusResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessages);
                    listener.onBranchSearch(responseMessages, requestStatusResponse);
                }

            }
        } else {
            Gson gson = new Gson();
            try {
                BaseResponse requestStatusResponse = gson.fromJson(Objects.requireNonNull(response.errorBody()).charStream(), BaseResponse.class);
                // Gson returns null for an empty error body, which is reported by a toast and
                // never reaches the view.
                if (requestStatusResponse == null) {
                    Toast.makeText(ProOneApp.getInstance(), "Server not found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Integer responseCode = requestStatusResponse.getResponseCode();
                // Codes 401 and 1048 are shown as a plain message. Any other code, null included,
                // becomes an error with code 500, and the first entry of the error list is
                // preferred over the response message.
                if ((responseCode == null || responseCode != 401) && (responseCode == null || responseCode != 1048)) {
                    if (requestStatusResponse.getError() == null || requestStatusResponse.getError().size() <= 0) {
                        if (presenter.view == null) {
                            return;
                        }
                        // String.valueOf turns a missing message into the text null rather than
                        // throwing.
                        presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 500);
                    } else {
                        if (presenter.view == null) {
                            return;
                        }
                        String errorMessage = requestStatusResponse.getError().get(0).getErrorMessage();
                        Intrinsics.checkNotNull(errorMessage);

                        presenter.view.showError(errorMessage, 500);
                    }
                } else {
                    if (presenter.view != null) {

                        ApiListener listener = presenter.view;

                        String responseMessage = requestStatusResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);

                        listener.showMessage(responseMessage);
                    }
                }

            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON for BaseResponse gets the same toast as an empty
                // body.
                Toast.makeText(ProOneApp.getInstance(), "Server not found!", Toast.LENGTH_SHORT).show();

            }
        }

    }
}
