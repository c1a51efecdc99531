/*
 * Handles the outcome of a gift card check request and routes it to the listener held in the view
 * model's repository field. A transport failure becomes a network error. For a successful HTTP
 * response, the body's response code decides the path: 1 hands over the parsed body as a checked
 * gift card, and anything else, including a missing code, hands over a status message and code.
 * For an unsuccessful HTTP response, Gson parses the error body into the shared base response
 * shape and it becomes an error message with a code. Each delivery is skipped when the listener is
 * null.
 */
package app.network;

import app.net.listener.ApiListener;
import app.net.listener.GiftCardListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GiftCardCallback implements Callback<CheckGiftCardResponse> {
    /**
     * View model whose repository field is read both as an ApiListener for errors and as a
     * GiftCardListener for gift card results; it is looked up again on each delivery, so a null
     * repository drops that result.
     */
    public final CombinedApiViewModel presenter;
   public GiftCardCallback(CombinedApiViewModel presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Call<CheckGiftCardResponse> call, Throwable t) {
      // The throwable is not inspected: every transport failure, whatever its cause, produces the
      // same network error.
      ApiListener listener = this.presenter.repository;
      if (listener != null) {
         listener.showNetworkError();
      }

   }

   @Override
   public void onResponse(Call<CheckGiftCardResponse> call, Response<CheckGiftCardResponse> response) {
      // Only when the helper accepts the response is the body read as a gift card result;
      // otherwise the error body is parsed instead.
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
         Object body = response.body();
         Intrinsics.checkNotNull(body);
         CheckGiftCardResponse giftCardResponse = (CheckGiftCardResponse)body;
         Integer responseCode = giftCardResponse.getResponseCode();
         // Application-level success is code 1 exactly; a null code or any other value, such as 0
         // or 2, goes to the status path.
         if (responseCode == null || responseCode != 1) {
            CharSequence responseMessage = giftCardResponse.getResponseMessage();
            String message;
            boolean isMessageEmpty;
            if (responseMessage != null && responseMessage.length() != 0) {
               isMessageEmpty = false;
            } else {
               isMessageEmpty = true;
            }

            // Fall back to the status message when the response message is empty
            if (isMessageEmpty) {
               message = giftCardResponse.getStatus_mess();
            } else {
               message = giftCardResponse.getResponseMessage();
            }

            GiftCardListener giftCardListener = this.presenter.repository;
            if (giftCardListener != null) {
               String statusMessage = message;
               // Example: code 2 with an empty response message and a null status message reaches
               // the listener as an empty string with code 2, and a null code would be passed as
               // 0.
               if (message == null) {
                  statusMessage = "";
               }

               Integer code = giftCardResponse.getResponseCode();
               giftCardListener.onGiftCardStatus(statusMessage,  (code != null ? (Integer)code : 0));
            }
         } else {
            GiftCardListener giftCardListener = this.presenter.repository;
            if (giftCardListener != null) {
               // On success the response message must be present, and the whole parsed body is
               // handed over together with it.
               String message = giftCardResponse.getResponseMessage();
               Intrinsics.checkNotNull(message);
               giftCardListener.onGiftCardChecked(message, giftCardResponse);
            }
         }
      } else {
         try {
            Gson gson = new Gson();
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            // The error body stream is read once here; Gson returns null for an empty body, and
            // that case is thrown so it ends in the same handling as malformed JSON.
            BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonSyntaxException("Empty error body");
            }
            Integer responseCode = baseResponse.getResponseCode();
            // Codes 401 and 1048 are reported with their own code instead of 500
            if (responseCode != null && responseCode == 401 || (responseCode = baseResponse.getResponseCode()) != null && responseCode == 1048) {
               ApiListener listener = this.presenter.repository;
               if (listener != null) {
                  String message = String.valueOf(baseResponse.getResponseMessage());
                  Integer code = baseResponse.getResponseCode();
                  Intrinsics.checkNotNull(code);
                  listener.showError(message, code);
               }

               // Returning here keeps the 401 and 1048 cases from also reaching the generic 500
               // reporting below.
               return;
            }

            // Other error bodies are reported as 500: the first entry of the error list supplies
            // the text when the list has entries, and an empty or absent list falls back to the
            // response message, which String.valueOf turns into the text "null" when it is
            // missing.
            if (baseResponse.getError() != null) {
               if (baseResponse.getError().size() > 0) {
                  ApiListener listener = this.presenter.repository;
                  if (listener != null) {
                     String errorMessage = ((ErrorResponse)baseResponse.getError().get(0)).getErrorMessage();
                     Intrinsics.checkNotNull(errorMessage);
                     listener.showError(errorMessage, 500);
                  }
               } else {
                  ApiListener listener = this.presenter.repository;
                  if (listener != null) {
                     listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                  }
               }
            } else {
               ApiListener listener = this.presenter.repository;
               if (listener != null) {
                  listener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
               }
            }
         } catch (JsonSyntaxException e) {
            ApiListener listener = this.presenter.repository;
            if (listener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               listener.showError(message, 500);
            }
         } catch (JsonIOException e) {
            ApiListener listener = this.presenter.repository;
            if (listener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               listener.showError(message, 500);
            }
         }
      }

   }
}
