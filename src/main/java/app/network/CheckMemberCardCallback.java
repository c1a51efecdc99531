/*
 * Turns the result of a CheckMemberCardResponse request into at most one call on the listener held
 * by the view model, or none when that listener is null. A transport failure, a non-successful
 * HTTP response and a successful response whose body code is not 1 all end in showError. Only body
 * code 1 reaches onMemberCardChecked with the parsed response. Error bodies are parsed with Gson
 * into BaseResponse, and any parse failure is reported with the same no-connection text that a
 * network failure gets.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import java.io.IOException;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.MemberCardListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckMemberCardCallback implements Callback<CheckMemberCardResponse> {
   /**
    * The listener is read from this view model each time a result arrives, not captured when the
    * callback is built, so whichever listener is set at delivery time receives the result; a null
    * listener silently drops it.
    */
   public final CheckMemberCardViewModel viewModel;

   public CheckMemberCardCallback(CheckMemberCardViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onFailure(Call<CheckMemberCardResponse> call, Throwable t) {
      // Every Throwable is reported the same way, as the no-connection string with code 500; the
      // Throwable itself is never inspected.
      ApiListener apiListener = this.viewModel.listener;
      if (apiListener != null) {
         String error = ProOneApp.getInstance().getString(R.string.no_active_connection);
         apiListener.showError(error, 500);
      }

   }

   @Override
   public void onResponse(Call<CheckMemberCardResponse> call, Response<CheckMemberCardResponse> response) {
      // The body is read only when this helper reports success; every other response goes to the
      // error-body branch below.
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
         Object body = response.body();
         // checkNotNull throws NullPointerException for a missing body, and nothing in this branch
         // catches it.
         Intrinsics.checkNotNull(body);
         CheckMemberCardResponse resp = (CheckMemberCardResponse) body;
         Integer responseCode = resp.getResponseCode();
         // A null code counts as failure just like any value other than 1, so codes 0, 2 or null
         // all end in showError.
         if (responseCode == null || responseCode.intValue() != 1) {
            // falls back to the status message when the response message is empty
            String responseMessage = resp.getResponseMessage();
            String error;
            if (responseMessage != null && responseMessage.length() != 0) {
               error = resp.getResponseMessage();
            } else {
               error = resp.getStatus_mess();
            }

            ApiListener listener = this.viewModel.listener;
            if (listener != null) {
               Integer code = resp.getResponseCode();
               // Null error text becomes an empty string and a null code becomes 0; for example,
               // message "" with status_mess null and code 3 gives showError("", 3).
               listener.showError(error == null ? "" : error, code != null ? code.intValue() : 0);
            }
         } else {
            MemberCardListener listener = this.viewModel.listener;
            if (listener != null) {
               String message = resp.getResponseMessage();
               // On success the message must be non-null; a null message throws
               // NullPointerException before the listener is told.
               Intrinsics.checkNotNull(message);
               listener.onMemberCardChecked(message, resp);
            }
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
            // Gson returns null rather than throwing when the error body is empty, so the check
            // below turns that case into a JsonParseException and lets the last handler report it.
            BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonParseException("Empty error body");
            }
            // Precedence is the first ErrorResponse's message when the error list has entries,
            // otherwise the top-level response message; every branch reports code 500 whatever the
            // HTTP status was.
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
                     // String.valueOf turns a missing message into the text "null" instead of
                     // throwing.
                     listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                  }
               }
            } else {
               ApiListener listener = this.viewModel.listener;
               if (listener != null) {
                  listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
               }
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
