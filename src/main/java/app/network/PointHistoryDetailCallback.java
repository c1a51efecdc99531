/*
 * Turns the outcome of a point-history request into calls on PointHistoryViewModel.dataSource.
 * That one object is used both as PointHistoryListener and as ApiListener. A transport failure
 * becomes showNetworkError. A successful HTTP response is dispatched on its body's responseCode to
 * onPointHistory or showError. An unsuccessful response has its error body parsed with a default
 * Gson into BaseResponse and is reported through showError, always with code 500.
 */
package app.network;

import app.net.listener.ApiListener;
import app.net.listener.PointHistoryListener;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.PointHistoryResponse;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the point-history request. Results go to presenter.dataSource, and nothing is
 * reported when it is null.
 */
public final class PointHistoryDetailCallback implements Callback<PointHistoryResponse> {
    /**
     * The callback keeps no listener of its own and reads dataSource at each branch, so replacing
     * dataSource before the call completes redirects the result.
     */
    public final PointHistoryViewModel presenter;
   public PointHistoryDetailCallback( PointHistoryViewModel presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure( Call<PointHistoryResponse> call,  Throwable t) {
      // The Throwable is not inspected: timeouts, refused connections and any other transport
      // failure all produce the same showNetworkError call.
      ApiListener listener = this.presenter.dataSource;
      if (listener != null) {
         listener.showNetworkError();
      }

   }

   @Override
   public void onResponse( Call<PointHistoryResponse> call,  Response<PointHistoryResponse> response) {
      // CommonUtils.isSuccessfulResponse chooses between reading the typed body and parsing the
      // error body.
      if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
         Object body = response.body();
         // If a response judged successful has no body, checkNotNull throws and no listener method
         // is called.
         Intrinsics.checkNotNull(body);
         PointHistoryResponse pointHistoryResponse = (PointHistoryResponse)body;
         Integer responseCode = pointHistoryResponse.getResponseCode();
         // Codes 1, 2 and 1004 all deliver the response through onPointHistory. Only other codes,
         // or a missing code, are reported as errors.
         if (responseCode != null && responseCode == 1) {
            PointHistoryListener historyListener = this.presenter.dataSource;
            if (historyListener != null) {
               String responseMessage = pointHistoryResponse.getResponseMessage();
               // checkNotNull throws NullPointerException when the message is absent, even for a
               // success code.
               Intrinsics.checkNotNull(responseMessage);
               historyListener.onPointHistory(responseMessage, pointHistoryResponse);
            }
         } else {
            Integer otherCode = pointHistoryResponse.getResponseCode();
            if (otherCode != null && otherCode == 2) {
               PointHistoryListener historyListener = this.presenter.dataSource;
               if (historyListener != null) {
                  String responseMessage = pointHistoryResponse.getResponseMessage();
                  Intrinsics.checkNotNull(responseMessage);
                  historyListener.onPointHistory(responseMessage, pointHistoryResponse);
               }
            } else {
               // This stays empty unless the chosen message below is non-null, so showError never
               // receives null.
               String message = "";
               // For example, code 1004 with message "Done" calls onPointHistory("Done",
               // pointHistoryResponse), exactly as codes 1 and 2 would.
               if (otherCode != null && otherCode == 1004) {
                  PointHistoryListener historyListener = this.presenter.dataSource;
                  if (historyListener != null) {
                     String responseMessage = pointHistoryResponse.getResponseMessage();
                     Intrinsics.checkNotNull(responseMessage);
                     historyListener.onPointHistory(responseMessage, pointHistoryResponse);
                  }
               } else {
                  CharSequence responseMessage = pointHistoryResponse.getResponseMessage();
                  boolean isMessageEmpty;
                  String chosenMessage;
                  // A null message and a zero-length message are both treated as empty.
                  if (responseMessage != null && responseMessage.length() != 0) {
                     isMessageEmpty = false;
                  } else {
                     isMessageEmpty = true;
                  }

                  // Fall back to the status message when the response message is empty
                  if (isMessageEmpty) {
                     chosenMessage = pointHistoryResponse.getStatus_mess();
                  } else {
                     chosenMessage = pointHistoryResponse.getResponseMessage();
                  }

                  String messages = chosenMessage;
                  ApiListener listener = this.presenter.dataSource;
                  if (listener != null) {
                     if (messages != null) {
                        message = messages;
                     }

                     // A missing code is reported as 0. For example, code 1003 with an empty
                     // response message and status_mess "Expired" gives showError("Expired",
                     // 1003). If both messages are null, the result is showError("", 1003).
                     Integer code = pointHistoryResponse.getResponseCode();
                     listener.showError(message, code != null ? (Integer)code : 0);
                  }
               }
            }
         }
      } else {
         // A new Gson with default settings is built for each failed response and used only to
         // read the error body.
         Gson gson = new Gson();

         // Only Gson syntax and read errors are caught here, and both are shown as the
         // no-connection string with code 500.
         try {
            ResponseBody errorBody = response.errorBody();
            // A missing error body makes checkNotNull throw a NullPointerException, which neither
            // catch block below handles.
            Intrinsics.checkNotNull(errorBody);
            // Gson returns null when the body is empty, and the next check turns that into a
            // JsonSyntaxException so it is reported like malformed JSON.
            BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonSyntaxException("Empty error body");
            }
            // This callback has no 401 or 1048 special case, so every parsed error body is
            // reported with code 500.
            if (baseResponse.getError() != null) {
               // For example, an error list holding one entry with errorMessage "Invalid" gives
               // showError("Invalid", 500). An empty list falls through to responseMessage
               // instead.
               if (baseResponse.getError().size() > 0) {
                  ApiListener listener = this.presenter.dataSource;
                  if (listener != null) {
                     // Only the first error entry's message is used. Later entries are ignored.
                     String errorMessage = ((ErrorResponse)baseResponse.getError().get(0)).getErrorMessage();
                     // A null errorMessage in the first entry throws here, outside the caught
                     // exception types.
                     Intrinsics.checkNotNull(errorMessage);
                     listener.showError(errorMessage, 500);
                  }
               } else {
                  ApiListener listener = this.presenter.dataSource;
                  if (listener != null) {
                     // String.valueOf renders a missing response message as the text "null".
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
            // Malformed JSON and the empty-body case thrown above both end here, shown as the
            // no-connection string.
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
