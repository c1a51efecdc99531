/*
 * Handles the reply to a delivery address update and passes the outcome to the view held by the
 * given view model, with at most one view call. A successful reply is dispatched on its response
 * code: 1 hands the whole response to onDeliveryDetailUpdated, 1174 reports a failed request, 1048
 * shows a message, 1000 shows validation errors, and -1 and every other code show an error with
 * that code. An unsuccessful reply has its error body read as text and parsed into a BaseResponse,
 * where only code 1048 becomes a plain message and anything else an error. If reading or parsing
 * the body fails, the no active connection text is shown, and transport failures end in
 * showNetworkError.
 */
package app.network.callback;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryAddressCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.StringReader;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateAddressCallback implements Callback<UpdateDeliveryDetailAddressResponse> {

  /**
   * Only its view field is used. It may be null, so each dispatch checks it first.
   */
  public final DeliveryAddressApiViewModel presenter;

  public UpdateAddressCallback(DeliveryAddressApiViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResponse(Call<UpdateDeliveryDetailAddressResponse> call, Response<UpdateDeliveryDetailAddressResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      UpdateDeliveryDetailAddressResponse requestStatusResponse = response.body();
      Intrinsics.checkNotNull(requestStatusResponse);
      Integer responseCode = requestStatusResponse.getResponseCode();
      // a missing code is handled by the default branch
      switch (responseCode != null ? responseCode : 0) {
        case 1:
          if (presenter.view != null) {

            DeliveryAddressCallback listener = presenter.view;

            // Unlike the other codes, success passes no message, only the response object.
            listener.onDeliveryDetailUpdated(requestStatusResponse);
          }
          break;
        case 1174:
          if (presenter.view != null) {

            BaseCallback listener = presenter.view;

            String responseMessage = requestStatusResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);

            listener.onRequestFailed(responseMessage);
          }
          break;
        // Code -1 gets the same showError call with message and code as the default branch.
        case -1:
          if (presenter.view != null) {

            ApiListener listener = presenter.view;

            String responseMessage = requestStatusResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);
            Integer responseCodes = requestStatusResponse.getResponseCode();
            Intrinsics.checkNotNull(responseCodes);

            listener.showError(responseMessage, responseCodes);
          }
          break;
        case 1048:
          if (presenter.view != null) {

            ApiListener listener = presenter.view;

            String responseMessage = requestStatusResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);

            listener.showMessage(responseMessage);
          }
          break;
        case 1000:
          // Any exception inside this branch is caught and dropped, and a null error list counts
          // as an empty one.
          try {
            if (requestStatusResponse.getError() != null) {
              if (requestStatusResponse.getError().size() > 0) {
                if (presenter.view != null) {

                  // Each message gets a trailing newline, so errors A and B give A, newline, B,
                  // newline, shown with code 1000.
                  StringBuilder message = new StringBuilder();
                  for (ErrorResponse str : requestStatusResponse.getError()) {
                    message.append(str.getErrorMessage()).append("\n");

                  }
                  String errorMessages = message.toString();
                  Integer responseCodes = requestStatusResponse.getResponseCode();
                  Intrinsics.checkNotNull(responseCodes);

                  presenter.view.showError(errorMessages, responseCodes);
                }
              } else {
                if (presenter.view != null) {
                  // An empty list falls back to the response message. String.valueOf gives the
                  // text null when that message is missing.
                  presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 1000);
                }
              }
            } else {
              if (presenter.view != null) {
                presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 1000);
              }
            }
          } catch (Exception e) {

          }
          break;
        default:
          if (presenter.view != null) {

            ApiListener listener = presenter.view;

            String responseMessage = requestStatusResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);
            Integer responseCode1 = requestStatusResponse.getResponseCode();
            // A missing code is routed here by the switch, and this non-null check then throws.
            Intrinsics.checkNotNull(responseCode1);

            listener.showError(responseMessage, responseCode1);
          }
      }
    } else {
      try {
        ResponseBody errorBody = response.errorBody();
        Intrinsics.checkNotNull(errorBody);
        // The body is read once as a string, which may throw IOException. It is then parsed into a
        // JSON tree, so bad text raises JsonParseException.
        BaseResponse requestStatusResponse = new Gson().fromJson(
            JsonParser.parseReader(new StringReader(errorBody.string())), BaseResponse.class);
        if (requestStatusResponse == null) {
          // A null result is rethrown as a parse failure so it reaches the same fallback as
          // malformed JSON.
          throw new JsonParseException("Empty error body");
        }
        Integer responseCode = requestStatusResponse.getResponseCode();
        // Only 1048 is a plain message here. A 1174 in an error body is treated like any other
        // code and shown as an error.
        if (responseCode != null && responseCode == 1048) {
          if (presenter.view != null) {
            String responseMessage = requestStatusResponse.getResponseMessage();
            Intrinsics.checkNotNull(responseMessage);

            presenter.view.showMessage(responseMessage);
          }
        } else {
          if (requestStatusResponse.getError() != null && requestStatusResponse.getError().size() > 0) {
            if (presenter.view == null) {
              return;
            }
            // The error messages are joined with a newline after each and shown with the body's
            // own code. Without a list, code 500 is used with the response message.
            StringBuilder message = new StringBuilder();
            for (ErrorResponse str : requestStatusResponse.getError()) {
              message.append(str.getErrorMessage()).append("\n");
            }
            String response1 = message.toString();
            Integer responseCodes = requestStatusResponse.getResponseCode();
            Intrinsics.checkNotNull(responseCodes);

            presenter.view.showError(response1, responseCodes);
          } else {
            if (presenter.view == null) {
              return;
            }
            presenter.view.showError(String.valueOf(requestStatusResponse.getResponseMessage()), 500);
          }
        }

      } catch (IOException | JsonParseException e) {

        // Read and parse failures both show the localized no active connection text with code 500.
        if (presenter.view != null) {
          ApiListener listener = presenter.view;
          String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS\u2026ing.no_active_connection)");

          listener.showError(string, 500);
        }
      }
    }

  }

  @Override
  public void onFailure(Call<UpdateDeliveryDetailAddressResponse> call, Throwable t) {
    // Retrofit calls this when no usable HTTP reply was obtained.
    if (presenter.view != null) {
      presenter.view.showNetworkError();
    }
  }
}
