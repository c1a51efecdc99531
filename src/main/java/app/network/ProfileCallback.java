/*
 * Handles the outcome of a profile request for the home view model and routes results to the
 * listener in its dataSource field. Transport failures become a network error. For a successful
 * HTTP response, body code 1 delivers the profile, and any other body code is shown as an error
 * carrying that code. Unsuccessful HTTP responses go through the same error-body parsing as the
 * gift card callback, except that codes 401 and 1048 produce a plain message instead of an error.
 */
package app.network;

import app.net.listener.ApiListener;
import app.net.listener.HomeListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ProfileResponse;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<ProfileResponse> {
    /**
     * Its dataSource is read as an ApiListener for errors and messages and as a HomeListener for
     * the profile itself; each delivery checks it for null and is skipped if it is absent.
     */
    public final HomeViewModel presenter;
   public ProfileCallback(HomeViewModel presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Call<ProfileResponse> call, Throwable t) {
      // Any throwable leads to the same network error, without looking at its cause.
      ApiListener listener = this.presenter.dataSource;
      if (listener != null) {
         listener.showNetworkError();
      }

   }

   @Override
   public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
         Object body = response.body();
         Intrinsics.checkNotNull(body);
         ProfileResponse profileResponse = (ProfileResponse)body;
         Integer responseCode = profileResponse.getResponseCode();
         // Non-success body codes are passed to showError unchanged, so code 0 arrives as 0; both
         // the message and the code must be non-null, so a missing code fails the check below
         // rather than reaching the listener.
         if (responseCode == null || responseCode != 1) {
            ApiListener listener = this.presenter.dataSource;
            if (listener != null) {
               String message = profileResponse.getResponseMessage();
               Intrinsics.checkNotNull(message);
               Integer code = profileResponse.getResponseCode();
               Intrinsics.checkNotNull(code);
               listener.showError(message, code);
            }
         } else {
            HomeListener homeListener = this.presenter.dataSource;
            if (homeListener != null) {
               // Code 1 delivers the message together with the whole parsed profile body.
               String message = profileResponse.getResponseMessage();
               Intrinsics.checkNotNull(message);
               homeListener.onProfile(message, profileResponse);
            }
         }
      } else {
         // A new Gson instance is created for each error response and is used only to map the
         // error body onto the base response shape.
         Gson gson = new Gson();

         try {
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // An empty body makes Gson return null, which is thrown so that it ends in the
            // no-connection handling below.
            BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonSyntaxException("Empty error body");
            }
            Integer responseCode = baseResponse.getResponseCode();
            // Codes 401 and 1048 are passed on as a plain message instead of an error
            if (responseCode != null && responseCode == 401 || (responseCode = baseResponse.getResponseCode()) != null && responseCode == 1048) {
               ApiListener listener = this.presenter.dataSource;
               if (listener != null) {
                  // Unlike the error paths, this one requires a non-null message and passes no
                  // code at all.
                  String message = baseResponse.getResponseMessage();
                  Intrinsics.checkNotNull(message);
                  listener.showMessage(message);
               }
            } else if (baseResponse.getError() != null) {
               if (baseResponse.getError().size() > 0) {
                  ApiListener listener = this.presenter.dataSource;
                  if (listener != null) {
                     String errorMessage = ((ErrorResponse)baseResponse.getError().get(0)).getErrorMessage();
                     Intrinsics.checkNotNull(errorMessage);
                     listener.showError(errorMessage, 500);
                  }
               } else {
                  ApiListener listener = this.presenter.dataSource;
                  if (listener != null) {
                     listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                  }
               }
            } else {
               ApiListener listener = this.presenter.dataSource;
               if (listener != null) {
                  listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
               }
            }
         } catch (JsonSyntaxException e) {
            ApiListener listener = this.presenter.dataSource;
            if (listener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               listener.showError(message, 500);
            }
         } catch (JsonIOException e) {
            ApiListener listener = this.presenter.dataSource;
            if (listener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               listener.showError(message, 500);
            }
         }
      }

   }
}
