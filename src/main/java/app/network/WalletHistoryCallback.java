/*
 * Turns the result of a WalletHistoryByMonthResponse request into at most one call on the view
 * model's listener. Body codes 1 and 1004 both reach onWalletHistoryByMonth, and any other code
 * goes to showError with the body's code. On a non-successful HTTP response the error body is
 * parsed as a BaseResponse. Error-body codes 401 and 1048 are shown through showMessage, and all
 * other error bodies through showError with code 500. Transport failures go to showNetworkError,
 * and parse failures to the no-connection text.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.WalletHistoryByMonthResponse;

import java.io.IOException;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.WalletHistoryMonthListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletHistoryCallback implements Callback<WalletHistoryByMonthResponse> {
   /**
    * This is the same view model type that WalletSummaryCallback takes, so both callbacks report
    * to whichever listener it holds when each result arrives.
    */
   public final WalletHistoryMonthViewModel viewModel;

   public WalletHistoryCallback(WalletHistoryMonthViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onFailure(Call<WalletHistoryByMonthResponse> call, Throwable t) {
      ApiListener listener = this.viewModel.listener;
      if (listener != null) {
         // The Throwable is ignored; every transport failure looks the same to the listener.
         listener.showNetworkError();
      }

   }

   @Override
   public void onResponse(Call<WalletHistoryByMonthResponse> call, Response<WalletHistoryByMonthResponse> response) {
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
         Object body = response.body();
         Intrinsics.checkNotNull(body);
         WalletHistoryByMonthResponse payLoad = (WalletHistoryByMonthResponse) body;
         Integer responseCode = payLoad.getResponseCode();
         // Codes 1 and 1004 are delivered identically through onWalletHistoryByMonth, and each
         // returns early so it never reaches showError.
         if (responseCode != null && responseCode.intValue() == 1) {
            WalletHistoryMonthListener listener = this.viewModel.listener;
            if (listener != null) {
               String message = payLoad.getResponseMessage();
               Intrinsics.checkNotNull(message);
               listener.onWalletHistoryByMonth(message, payLoad);
            }

            return;
         }

         responseCode = payLoad.getResponseCode();
         if (responseCode != null && responseCode.intValue() == 1004) {
            WalletHistoryMonthListener listener = this.viewModel.listener;
            if (listener != null) {
               String message = payLoad.getResponseMessage();
               Intrinsics.checkNotNull(message);
               listener.onWalletHistoryByMonth(message, payLoad);
            }

            return;
         }

         // Any other code reaches here, null included. Message and code are both required to be
         // non-null, so a null code throws NullPointerException before showError is called.
         ApiListener listener = this.viewModel.listener;
         if (listener != null) {
            String message = payLoad.getResponseMessage();
            Intrinsics.checkNotNull(message);
            Integer code = payLoad.getResponseCode();
            Intrinsics.checkNotNull(code);
            // The Integer code is unboxed, so the listener gets the server's own value, e.g. 7,
            // rather than a fixed 500.
            listener.showError(message, code);
         }
      } else {
         Gson gson = new Gson();

         try {
            // keeps the IOException handler below legal; nothing in this block declares it
            if (false) {
               throw (IOException) null;
            }

            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // An empty error body makes Gson return null, which the check below turns into a
            // JsonParseException.
            BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonParseException("Empty error body");
            }
            // Error-body codes 401 and 1048 skip this block and fall through to showMessage below;
            // any other code, or none, is handled inside the block and returns.
            Integer responseCode = baseResponse.getResponseCode();
            if (responseCode == null || responseCode.intValue() != 401) {
               responseCode = baseResponse.getResponseCode();
               if (responseCode == null || responseCode.intValue() != 1048) {
                  // The first ErrorResponse's message is used when the list has entries; otherwise
                  // the top-level message is used, with String.valueOf turning null into "null".
                  // Code 500 is passed in both cases.
                  if (baseResponse.getError() != null) {
                     if (baseResponse.getError().size() > 0) {
                        ApiListener listener = this.viewModel.listener;
                        if (listener != null) {
                           String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                           Intrinsics.checkNotNull(errorMessage);
                           listener.showError(errorMessage, 500);
                        }
                     } else {
                        ApiListener listener = this.viewModel.listener;
                        if (listener != null) {
                           listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                     }
                  } else {
                     ApiListener listener = this.viewModel.listener;
                     if (listener != null) {
                        listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                     }
                  }

                  // Without this return, an ordinary error body would also fall through to
                  // showMessage and the listener would be called twice.
                  return;
               }
            }

            // Reached only for codes 401 and 1048. The message goes to showMessage rather than
            // showError and must be non-null, or NullPointerException is thrown.
            ApiListener listener = this.viewModel.listener;
            if (listener != null) {
               String message = baseResponse.getResponseMessage();
               Intrinsics.checkNotNull(message);
               listener.showMessage(message);
            }
         } catch (IOException e) {
            ApiListener listener = this.viewModel.listener;
            if (listener != null) {
               String error = ProOneApp.getInstance().getString(R.string.no_active_connection);
               listener.showError(error, 500);
            }
         } catch (JsonSyntaxException e) {
            ApiListener listener = this.viewModel.listener;
            if (listener != null) {
               String error = ProOneApp.getInstance().getString(R.string.no_active_connection);
               listener.showError(error, 500);
            }
         } catch (JsonParseException e) {
            ApiListener listener = this.viewModel.listener;
            if (listener != null) {
               String error = ProOneApp.getInstance().getString(R.string.no_active_connection);
               listener.showError(error, 500);
            }
         }
      }

   }
}
