/*
 * Handles the reply to the token-update request. Response code 1 is passed to
 * presenter.dataView.onTokenUpdated when that view is set, and every other outcome is only written
 * to the log under the tag "error". For unsuccessful responses, the error body is parsed as a
 * BaseResponse so its message can be logged, and network, read and parse failures are logged as
 * well, with nothing shown on a view.
 */
package app.network.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;

import java.io.IOException;
import java.util.Objects;

import app.ecommerce.callback.LogoutCallback;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateTokenCallback implements Callback<UpdateTokenResponse> {

    public final ApiClientViewModel presenter;

    public UpdateTokenCallback(ApiClientViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<UpdateTokenResponse> call, Throwable t) {
        // String.valueOf keeps a null Throwable message from reaching Log.e, which logs the text
        // "null" instead.
        String errorMessage = String.valueOf(t.getMessage());
        Log.e("error", errorMessage);
    }

    @Override
    public void onResponse(Call<UpdateTokenResponse> call, Response<UpdateTokenResponse> response) {
        boolean successfulResponse = CommonUtils.isSuccessfulResponse(call, "call", response, "response");

        if (successfulResponse) {
            Object o = response.body();
            Intrinsics.checkNotNull(o);
            UpdateTokenResponse updateTokenResponse = (UpdateTokenResponse) o;

            if (updateTokenResponse.getResponseCode() != null && updateTokenResponse.getResponseCode() == 1) {
                LogoutCallback logoutCallback = presenter.dataView;
                if (logoutCallback != null) {
                    logoutCallback.onTokenUpdated(updateTokenResponse);
                }
            } else {
                // A null message is logged as an empty string.
                String error = updateTokenResponse.getResponseMessage();
                if (error == null) {
                    error = "";
                }
                Log.e("error", error);
            }
        } else {
            try {
                Gson gson = new Gson();
                String errorString = Objects.requireNonNull(response.errorBody()).string();
                BaseResponse baseResponse = gson.fromJson(JsonParser.parseString(errorString), BaseResponse.class);
                if (baseResponse == null) {
                    // A body that parses to JSON null is turned into a JsonParseException, so it
                    // is logged by the catch below.
                    throw new JsonParseException("Empty error body");
                }

                String error = baseResponse.getResponseMessage();
                if (error == null) {
                    error = "";
                }
                Log.e("error", error);
            } catch (JsonParseException e) {
                String errorMessage = String.valueOf(e.getMessage());
                Log.e("error", errorMessage);
            } catch (IOException e) {
                String errorMessage = String.valueOf(e.getMessage());
                Log.e("error", errorMessage);
            }
        }
    }
}
