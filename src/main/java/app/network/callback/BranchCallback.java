/*
 * Turns the result of a branch-list Retrofit call into calls on the listener held in
 * presenter.view, which is used both as an ApiListener and as a BranchListener. onResponse first
 * asks CommonUtils.isSuccessfulResponse whether the response is accepted. An accepted body is
 * routed by its response code. A rejected response has its error body parsed with Gson into a
 * BaseResponse, which picks the message shown. onFailure covers calls that never produced a
 * response, and every branch reads presenter.view afresh and skips the call when it is null.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.BranchListener;

import com.google.gson.JsonIOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranchCallback implements Callback<BranchResponse> {
    /**
     * View-model whose view field is read in every callback branch; a null view drops the result
     * without notice.
     */
    public final ShopLocationViewModel presenter;

    public BranchCallback(ShopLocationViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BranchResponse> call, Response<BranchResponse> response) {
        // An accepted response must carry a BranchResponse body; Intrinsics.checkNotNull throws
        // NullPointerException if it is missing.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            BranchResponse commetsResponse = response.body();
            Intrinsics.checkNotNull(commetsResponse);
            Integer responseCode = commetsResponse.getResponseCode();
            // Only codes 1 and 1004 count as success. A body with code 1004 reaches
            // onBranchFetched, while code 0 goes to showError with 0 as the code.
            if (responseCode == null || responseCode != 1 && responseCode != 1004) {
                ApiListener view1 = presenter.view;
                if (view1 != null) {
                    String errorMessage = commetsResponse.getResponseMessage();
                    Intrinsics.checkNotNull(errorMessage);
                    Intrinsics.checkNotNull(responseCode);
                    view1.showError(errorMessage, responseCode);
                }

            } else {
                BranchListener view = presenter.view;
                if (view != null) {
                    String responseMessages = commetsResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessages);
                    view.onBranchFetched(responseMessages, commetsResponse);
                }

            }
        } else {
            ApiListener view1;
            Gson gson = new Gson();
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Gson maps the error body onto BaseResponse. A null result, which Gson gives for
                // an empty body, is raised as JsonSyntaxException so the catch below treats it
                // like malformed JSON.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body");
                }

                Integer errorCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 become a plain message rather than an error. Otherwise the
                // first entry of a non-empty error list is shown; failing that, the response
                // message is shown, with String.valueOf turning a missing one into "null". Both
                // error cases use code 500.
                if (errorCode != null && errorCode == 401 ||
                        errorCode != null && errorCode == 1048) {
                    view1 = presenter.view;
                    if (view1 != null) {
                        String message = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        view1.showMessage(message);
                    }
                } else if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        view1 = presenter.view;
                        if (view1 != null) {
                            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
                            Intrinsics.checkNotNull(errorMessage);
                            view1.showError(errorMessage, 500);
                        }
                    } else {
                        view1 = presenter.view;
                        if (view1 != null) {
                            view1.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    view1 = presenter.view;
                    if (view1 != null) {
                        view1.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (JsonIOException e) {
                view1 = presenter.view;
                if (view1 != null) {
                    view1.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException j) {
                view1 = presenter.view;
                if (view1 != null) {
                    view1.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException j) {
                view1 = presenter.view;
                if (view1 != null) {
                    view1.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * Called when no HTTP response arrived, so there is no body or code and the view only gets
     * showNetworkError.
     */
    @Override
    public void onFailure(Call<BranchResponse> call, Throwable t) {
        ApiListener view = presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
    }
}
