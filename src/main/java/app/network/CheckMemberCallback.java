/*
 * Turns the result of a member-check request into calls on the view held by the
 * CheckMemberViewModel passed in. Transport failures and unreadable error bodies end in showError
 * with the no_active_connection text. Parsed error bodies are routed by their code. Successful
 * bodies go to onMemberChecked when the code is 1 and to onMemberCountChanged otherwise. Every
 * branch reads viewModel.view when it fires and skips the update if that view is null.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.MemberListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CheckMemberResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckMemberCallback implements Callback<CheckMemberResponse> {

    /**
     * Held by reference, so each callback uses whatever view is set on the model at the moment the
     * response arrives.
     */
    public final CheckMemberViewModel viewModel;

    public CheckMemberCallback(CheckMemberViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<CheckMemberResponse> call, Throwable t) {
        // Any Throwable that Retrofit reports, such as a timeout or a refused connection, is shown
        // with the same message as an error body that cannot be parsed.
        ApiListener view = this.viewModel.view;
        if (view != null) {
            String string = ProOneApp.context().getString(R.string.no_active_connection);
            view.showError(string, 500);
        }
    }

    @Override
    public void onResponse(Call<CheckMemberResponse> call, Response<CheckMemberResponse> response) {
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Gson gson = new Gson();
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // An empty error body makes fromJson return null, which is handled like a parse
                // error.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body");
                }
                Integer responseCode = baseResponse.getResponseCode();
                // Codes 401 and 1048 pass both nested tests and reach the showMessage block below;
                // any other code, or none, shows an error and returns. For example, code 1048
                // fails the second test and reaches showMessage, while code 422 enters the inner
                // branch.
                if (responseCode == null || responseCode.intValue() != 401) {
                    Integer responseCode2 = baseResponse.getResponseCode();
                    if (responseCode2 == null || responseCode2.intValue() != 1048) {
                        // An error list that is absent or empty falls back to the top-level
                        // message, and all three outcomes pass 500.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener view = this.viewModel.view;
                                if (view != null) {
                                    // Only the first entry is shown, so for errors [A, B] the user
                                    // sees A; its message must be non-null or checkNotNull throws.
                                    String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                    Intrinsics.checkNotNull(errorMessage);
                                    view.showError(errorMessage, 500);
                                }
                            } else {
                                ApiListener view = this.viewModel.view;
                                if (view != null) {
                                    view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                }
                            }
                        } else {
                            ApiListener view = this.viewModel.view;
                            if (view != null) {
                                view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                            }
                        }
                        return;
                    }
                }
                // 401 and 1048 are shown as a plain message
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = baseResponse.getResponseMessage();
                    // Here the message is mandatory: a 401 or 1048 body without one throws instead
                    // of being shown.
                    Intrinsics.checkNotNull(responseMessage);
                    view.showMessage(responseMessage);
                }
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught, which covers malformed JSON and the
                // empty-body case thrown above.
                ApiListener view = this.viewModel.view;
                if (view != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(string, 500);
                }
            }
        } else {
            CheckMemberResponse result = response.body();
            Intrinsics.checkNotNull(result);
            Integer responseCode3 = result.getResponseCode();
            // Only code 1 counts as success. Any other code, such as 0 with message M, becomes
            // onMemberCountChanged(M, 0). A null code also enters this branch and then throws at
            // the checkNotNull on the code.
            if (responseCode3 == null || responseCode3.intValue() != 1) {
                MemberListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode4 = result.getResponseCode();
                    Intrinsics.checkNotNull(responseCode4);
                    view.onMemberCountChanged(responseMessage, responseCode4.intValue());
                }
            } else {
                MemberListener view = this.viewModel.view;
                if (view != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    view.onMemberChecked(responseMessage, result);
                }
            }
        }
    }
}
