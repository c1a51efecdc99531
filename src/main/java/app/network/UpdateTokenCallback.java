/*
 * Handles the response to a token-update request and reports it through the ecommerceView of the
 * ApiViewModel passed in, using that view both as an AccountListener and as an ApiListener. A
 * failed call and any non-1 code in a successful body both go to onPointCount, while a code of 1
 * goes to onTokenUpdated. An unsuccessful response shows an error only when its body cannot be
 * read or parsed. ecommerceView is read fresh in each branch, and a null value suppresses the
 * update.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.AccountListener;
import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateTokenCallback implements Callback<UpdateTokenResponse> {

    public final ApiViewModel viewModel;

    public UpdateTokenCallback(ApiViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<UpdateTokenResponse> call, Throwable t) {
        AccountListener accountListener = this.viewModel.ecommerceView;
        if (accountListener != null) {
            // Failure takes the same onPointCount path as a rejected request, with the literal
            // text and -1 in place of a server message and code.
            accountListener.onPointCount("Internet Connection Failed", -1);
        }
    }

    @Override
    public void onResponse(Call<UpdateTokenResponse> call, Response<UpdateTokenResponse> response) {
        if (!CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Gson gson = new Gson();
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                // the error body is only parsed; only a failure to read it is reported
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // A successfully parsed error body, including an empty one that yields null, ends
                // the method with no listener call at all.
                BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            } catch (IOException e) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                // Placed after JsonSyntaxException because it is that exception's superclass; it
                // catches the remaining Gson parse errors.
                ApiListener apiListener = this.viewModel.ecommerceView;
                if (apiListener != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    apiListener.showError(string, 500);
                }
            }
        } else {
            UpdateTokenResponse result = response.body();
            Intrinsics.checkNotNull(result);
            Integer responseCode = result.getResponseCode();
            // Code 1 means success. For any other code, say 0 with message M, the view gets
            // onPointCount(M, 0). A null code enters this branch and throws at the checkNotNull on
            // the code.
            if (responseCode == null || responseCode.intValue() != 1) {
                AccountListener accountListener = this.viewModel.ecommerceView;
                if (accountListener != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer responseCode2 = result.getResponseCode();
                    Intrinsics.checkNotNull(responseCode2);
                    accountListener.onPointCount(responseMessage, responseCode2.intValue());
                }
            } else {
                AccountListener accountListener = this.viewModel.ecommerceView;
                if (accountListener != null) {
                    String responseMessage = result.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    accountListener.onTokenUpdated(responseMessage, result);
                }
            }
        }
    }
}
