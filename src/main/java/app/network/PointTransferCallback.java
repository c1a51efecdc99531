/*
 * Delivers the result of a point-transfer request to the listener held by PointTransferViewModel.
 * onFailure covers requests that produced no response. onResponse uses
 * CommonUtils.isSuccessfulResponse to choose between two paths: handling the typed body, where
 * code 1 means the transfer went through and any other code is reported as a status, or parsing
 * the error body into BaseResponse to pick a message. Each path checks viewModel.view for null, so
 * results that arrive with no screen attached are dropped.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.PointTransferListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.PointTransferResponse;
import com.google.gson.Gson;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PointTransferCallback implements Callback<PointTransferResponse> {

  /**
   * Its view field is read at each callback, so the listener set when the result arrives is the
   * one that gets it.
   */
  public final PointTransferViewModel viewModel;

  public PointTransferCallback(PointTransferViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * The Throwable is not examined, so timeouts and connection errors alike lead to
   * showNetworkError.
   */
  @Override public void onFailure(Call<PointTransferResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    ApiListener apiListener = viewModel.view;
    if (apiListener != null) {
      apiListener.showNetworkError();
    }
  }

  @Override public void onResponse(Call<PointTransferResponse> call,
      Response<PointTransferResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      PointTransferResponse pointDetail = response.body();
      // A successful response must carry a body, and checkNotNull throws otherwise.
      Intrinsics.checkNotNull(pointDetail);
      // Any code other than 1 goes to onPointTransferStatus rather than showError, so the screen
      // decides how to present it. For example, code 3 with message "Insufficient points" becomes
      // onPointTransferStatus("Insufficient points", 3).
      if (pointDetail.getResponseCode() == null || pointDetail.getResponseCode() != 1) {
        PointTransferListener pointTransferListener = viewModel.view;
        if (pointTransferListener != null) {
          String message = pointDetail.getResponseMessage();
          Intrinsics.checkNotNull(message);
          // checkNotNull throws when the code is null, so this branch needs both the message and
          // the code to be present.
          Integer responseCode = pointDetail.getResponseCode();
          Intrinsics.checkNotNull(responseCode);
          pointTransferListener.onPointTransferStatus(message, responseCode);
        }
      } else {
        PointTransferListener pointTransferListener2 = viewModel.view;
        if (pointTransferListener2 != null) {
          String message2 = pointDetail.getResponseMessage();
          Intrinsics.checkNotNull(message2);
          // Only code 1 passes the whole response object on, so the screen can read the transfer
          // details from it.
          pointTransferListener2.onPointTransfers(message2, pointDetail);
        }
      }
    } else {
      Gson gson = new Gson();
      try {
        // keeps the IOException handler below compilable
        if (false) {
          throw (IOException) null;
        }
        ResponseBody errorBody = response.errorBody();
        Intrinsics.checkNotNull(errorBody);
        // This single parse consumes the error stream.
        BaseResponse error = gson.fromJson(errorBody.charStream(), BaseResponse.class);
        // An empty body, which parses to null, is handled here directly rather than by throwing,
        // but it shows the same no-connection text as the parse-failure handlers.
        if (error == null) {
          ApiListener apiListener0 = viewModel.view;
          if (apiListener0 != null) {
            apiListener0.showError(ProOneApp.getInstance().getString(R.string.no_active_connection), 500);
          }
        } else if (error.getError() == null) {
          ApiListener apiListener = viewModel.view;
          if (apiListener != null) {
            apiListener.showError(String.valueOf(error.getResponseMessage()), 500);
          }
        } else if (error.getError().size() > 0) {
          ApiListener apiListener2 = viewModel.view;
          if (apiListener2 != null) {
            String errorMessage = ((ErrorResponse) error.getError().get(0)).getErrorMessage();
            Intrinsics.checkNotNull(errorMessage);
            apiListener2.showError(errorMessage, 500);
          }
        } else {
          ApiListener apiListener3 = viewModel.view;
          if (apiListener3 != null) {
            apiListener3.showError(String.valueOf(error.getResponseMessage()), 500);
          }
        }
      } catch (IOException e) {
        ApiListener apiListener4 = viewModel.view;
        if (apiListener4 != null) {
          String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener4.showError(string, 500);
        }
      } catch (com.google.gson.JsonSyntaxException e2) {
        ApiListener apiListener5 = viewModel.view;
        if (apiListener5 != null) {
          String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener5.showError(string2, 500);
        }
      } catch (com.google.gson.JsonParseException e3) {
        ApiListener apiListener6 = viewModel.view;
        if (apiListener6 != null) {
          String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener6.showError(string3, 500);
        }
      }
    }
  }
}
