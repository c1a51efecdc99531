/*
 * Handles the login response for LoginViewModel and delivers at most one result to the view
 * model's listener, which serves both as an ApiListener and as a LoginListener. Transport failures
 * call onRequestFailed. A response that CommonUtils.isSuccessfulResponse accepts succeeds only
 * with response code 1. In that case the message, the Authorization header and the body go to
 * onLoggedIn, and any other code goes to onError. Other responses have their error body parsed as
 * BaseResponse and reported through onError with code 500. If parsing fails, the no-connection
 * string is reported instead.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.LoginListener;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.LoginResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginResponseCallback implements Callback<LoginResponse> {

  public final LoginViewModel presenter;

  public LoginResponseCallback(LoginViewModel loginViewModel) {
    super();
    presenter = loginViewModel;
  }

  @Override
  public void onFailure(Call<LoginResponse> call, Throwable t) {
    if (presenter.listener != null) {
      presenter.listener.onRequestFailed();
    }
  }

  @Override
  public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      LoginResponse body = response.body();
      Intrinsics.checkNotNull(body);
      LoginResponse loginResponse = body;
      // Read before the code check. On success a missing header fails checkNotNull before
      // onLoggedIn is called.
      String authorizationToken = response.headers().get("Authorization");
      // Only code 1 succeeds here; unlike the branch callbacks, 1004 is an error, so it calls
      // onError(message, 1004). A missing code still enters this branch but then throws at
      // checkNotNull.
      if (loginResponse.getResponseCode() == null
          || loginResponse.getResponseCode().intValue() != 1) {
        ApiListener listener = presenter.listener;
        if (listener == null) {
          return;
        }
        String responseMessage = loginResponse.getResponseMessage();
        Intrinsics.checkNotNull(responseMessage);
        Integer responseCode = loginResponse.getResponseCode();
        Intrinsics.checkNotNull(responseCode);
        listener.onError(responseMessage, responseCode.intValue());
        return;
      }
      LoginListener loginListener = presenter.listener;
      if (loginListener == null) {
        return;
      }
      String responseMessage2 = loginResponse.getResponseMessage();
      Intrinsics.checkNotNull(responseMessage2);
      Intrinsics.checkNotNull(authorizationToken);
      loginListener.onLoggedIn(responseMessage2, authorizationToken, loginResponse);
    } else {
      Gson gson = new Gson();
      try {
        // lets the IOException handler below compile
        if (false) {
          throw new IOException();
        }
        ResponseBody errorBody = response.errorBody();
        Intrinsics.checkNotNull(errorBody);
        BaseResponse baseResponse =
            gson.fromJson(errorBody.charStream(), BaseResponse.class);
        // Gson returns null for an empty body, and that case is reported directly with the
        // no-connection string rather than through a thrown exception.
        if (baseResponse == null) {
          if (presenter.listener != null) {
            presenter.listener.onError(
                ProOneApp.context().getString(R.string.no_active_connection), 500);
          }
          return;
        }

        // There is no session-expiry branch here, so an error body with code 401 still ends in
        // onError with 500. A non-empty error list yields its first message. An empty or absent
        // list yields the top-level message, with null sent as the text "null".
        if (baseResponse.getError() != null) {
          if (baseResponse.getError().size() > 0) {
            ApiListener listener = presenter.listener;
            if (listener == null) {
              return;
            }
            String errorMessage = baseResponse.getError().get(0).getErrorMessage();
            Intrinsics.checkNotNull(errorMessage);
            listener.onError(errorMessage, 500);
          } else {
            ApiListener listener2 = presenter.listener;
            if (listener2 == null) {
              return;
            }
            listener2.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
          }

        } else {
          ApiListener listener = presenter.listener;
          if (listener == null) {
            return;
          }
          listener.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
        }

      } catch (IOException exception) {
        // All three handlers report the same no-connection string with code 500, so the listener
        // cannot tell which failure occurred.
        if (presenter.listener != null) {
          presenter.listener.onError(
              ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (com.google.gson.JsonSyntaxException parseException) {
        // Must stay before the JsonParseException handler, because JsonSyntaxException extends it
        // and the reverse order does not compile.
        if (presenter.listener != null) {
          presenter.listener.onError(
              ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (com.google.gson.JsonParseException parseException2) {
        if (presenter.listener != null) {
          presenter.listener.onError(
              ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      }


    }
  }
}
