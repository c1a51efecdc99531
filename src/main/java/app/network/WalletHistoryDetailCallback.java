/*
 * Routes the result of a wallet-history request to WalletSummaryViewModel.view, which serves as
 * both WalletHistoryListener and ApiListener. Codes 1 and 1004 in a successful body call
 * onWalletHistory, and any other code calls showError with the server's message and code. On an
 * HTTP error the body is parsed with a default Gson. Codes 401 and 1048 then produce showMessage
 * with the server text, and all other cases produce showError with 500. Parse failures, including
 * an empty error body, become the no-connection string with 500.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.WalletHistoryListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.WalletHistoryResponse;
import com.google.gson.Gson;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 public final class WalletHistoryDetailCallback implements Callback<WalletHistoryResponse> {

    /**
     * Only the view field is read from it, fresh at each branch, and a null view drops the result
     * without any call.
     */
    public final WalletSummaryViewModel viewModel;

    public WalletHistoryDetailCallback(WalletSummaryViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
      // These throw for null arguments before the listener is touched.
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      ApiListener apiListener = viewModel.view;
      if (apiListener != null) {
        apiListener.showNetworkError();
      }
    }

    @Override public void onResponse(Call<WalletHistoryResponse> call,
        Response<WalletHistoryResponse> response) {
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
        WalletHistoryResponse walletHistory = response.body();
        Intrinsics.checkNotNull(walletHistory);
        // For example, code 1004 with message "OK" calls onWalletHistory("OK", walletHistory),
        // exactly as code 1 would.
        if ((walletHistory.getResponseCode() != null && walletHistory.getResponseCode() == 1)
            || (walletHistory.getResponseCode() != null && walletHistory.getResponseCode() == 1004)) {
          WalletHistoryListener walletHistoryListener = viewModel.view;
          if (walletHistoryListener != null) {
            String message = walletHistory.getResponseMessage();
            Intrinsics.checkNotNull(message);
            walletHistoryListener.onWalletHistory(message, walletHistory);
          }
        } else {
          // Any other code, for example 7 with message "Failed", gives showError("Failed", 7). A
          // null message or a null code makes checkNotNull throw instead.
          ApiListener apiListener = viewModel.view;
          if (apiListener != null) {
            String message2 = walletHistory.getResponseMessage();
            Intrinsics.checkNotNull(message2);
            Integer responseCode = walletHistory.getResponseCode();
            Intrinsics.checkNotNull(responseCode);
            apiListener.showError(message2, responseCode);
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
          // A missing error body throws here, outside every catch block below.
          Intrinsics.checkNotNull(errorBody);
          BaseResponse error = gson.fromJson(errorBody.charStream(), BaseResponse.class);
          // Gson returns null for an empty error body, and throwing JsonParseException sends that
          // case to the last catch block.
          if (error == null) {
            throw new com.google.gson.JsonParseException("Empty error body");
          }
          Integer responseCode2 = error.getResponseCode();
          // Code 401 uses showMessage rather than showError, so no code reaches the listener. A
          // null message throws at checkNotNull.
          if (responseCode2 != null && responseCode2.intValue() == 401) {
            ApiListener apiListener2 = viewModel.view;
            if (apiListener2 != null) {
              String message3 = error.getResponseMessage();
              Intrinsics.checkNotNull(message3);
              apiListener2.showMessage(message3);
            }
          } else {
            Integer responseCode3 = error.getResponseCode();
            // Code 1048 is treated exactly like 401, with the server text passed to showMessage.
            if (responseCode3 != null && responseCode3.intValue() == 1048) {
              ApiListener apiListener3 = viewModel.view;
              if (apiListener3 != null) {
                String message4 = error.getResponseMessage();
                Intrinsics.checkNotNull(message4);
                apiListener3.showMessage(message4);
              }
            } else if (error.getError() == null) {
              ApiListener apiListener4 = viewModel.view;
              if (apiListener4 != null) {
                apiListener4.showError(String.valueOf(error.getResponseMessage()), 500);
              }
            } else if (error.getError().size() > 0) {
              ApiListener apiListener5 = viewModel.view;
              if (apiListener5 != null) {
                String errorMessage = ((ErrorResponse) error.getError().get(0)).getErrorMessage();
                Intrinsics.checkNotNull(errorMessage);
                apiListener5.showError(errorMessage, 500);
              }
            } else {
              ApiListener apiListener6 = viewModel.view;
              if (apiListener6 != null) {
                apiListener6.showError(String.valueOf(error.getResponseMessage()), 500);
              }
            }
          }
        } catch (IOException e) {
          ApiListener apiListener7 = viewModel.view;
          if (apiListener7 != null) {
            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
            apiListener7.showError(string, 500);
          }
        } catch (com.google.gson.JsonSyntaxException e2) {
          ApiListener apiListener8 = viewModel.view;
          if (apiListener8 != null) {
            String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
            Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
            apiListener8.showError(string2, 500);
          }
        } catch (com.google.gson.JsonParseException e3) {
          ApiListener apiListener9 = viewModel.view;
          if (apiListener9 != null) {
            String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
            Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
            apiListener9.showError(string3, 500);
          }
        }
      }
    }
  }
