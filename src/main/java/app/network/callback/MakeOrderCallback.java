/*
 * Routes the result of an order-placement call to the listener held by the checkout view model.
 * Transport failures become a network error, a parsed body is dispatched by its response code, and
 * an unsuccessful HTTP response has its error body parsed as JSON and shown as a message or error.
 * The same viewModel.listener field is read under several callback interface types, so whatever is
 * stored there receives every outcome. Each branch re-reads that field and does nothing when it is
 * null, so results arriving while no listener is set are dropped.
 */
package app.network.callback;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.CheckoutCallback;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.SessionCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MakeOrderCallback implements Callback<MakeOrderResponse> {
   /**
    * Supplies the listener that every outcome is reported to; it is read again in each branch
    * rather than cached.
    */
   public final CheckoutPreloadViewModel viewModel;

   public MakeOrderCallback(CheckoutPreloadViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onFailure(Call<MakeOrderResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      // Retrofit calls onFailure when no usable response was obtained, so no response code is
      // available and only the generic network error is shown.
      ApiListener apiListener = this.viewModel.listener;
      if (apiListener != null) {
         apiListener.showNetworkError();
      }

   }

   @Override
   public void onResponse(Call<MakeOrderResponse> call, Response<MakeOrderResponse> response) {
      // The helper's result chooses between reading the typed body and parsing the raw error body
      // in the else branch below.
      boolean successful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
      // Starts empty; it is both the accumulator for joined error messages and the fallback text
      // when a session-invalid response has no message.
      String errorMessages = "";
      if (successful) {
         MakeOrderResponse orderResponse = response.body();
         // A successful response must carry a body; requireNonNull throws NullPointerException
         // otherwise, and this method does not catch it.
         Objects.requireNonNull(orderResponse);
         Integer responseCode = orderResponse.getResponseCode();
         // Codes 1 and 5000 both count as a placed order. A null code fails this and every later
         // test and reaches the final else, where requireNonNull throws if a listener is set.
         boolean orderMade = responseCode != null && responseCode == 1 || responseCode != null && responseCode == 5000;

         if (orderMade) {
            CheckoutCallback checkoutCallback = this.viewModel.listener;
            if (checkoutCallback != null) {
               String responseMessage = orderResponse.getResponseMessage();
               // The order-made path requires a message; a null one throws before onOrderMade is
               // called.
               Objects.requireNonNull(responseMessage);
               checkoutCallback.onOrderMade(responseMessage, orderResponse);
            }
         } else if (responseCode != null && responseCode == -1) {
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String responseMessage = orderResponse.getResponseMessage();
               Objects.requireNonNull(responseMessage);
               Integer code = orderResponse.getResponseCode();
               Objects.requireNonNull(code);
               apiListener.showError(responseMessage, code);
            }
         } else if (responseCode != null && responseCode == 1048) {
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String responseMessage = orderResponse.getResponseMessage();
               Objects.requireNonNull(responseMessage);
               // This code is shown as a plain message rather than an error, and the error-body
               // path below treats it the same way.
               apiListener.showMessage(responseMessage);
            }
         } else if (responseCode != null && responseCode == 1174) {
            BaseCallback baseCallback = this.viewModel.listener;
            if (baseCallback != null) {
               String responseMessage = orderResponse.getResponseMessage();
               Objects.requireNonNull(responseMessage);
               baseCallback.onRequestFailed(responseMessage);
            }
         } else if (responseCode != null && responseCode == 1287) {
            SessionCallback sessionCallback = this.viewModel.listener;
            if (sessionCallback != null) {
               String responseMessage = orderResponse.getResponseMessage();
               // Unlike the other branches, a null message is allowed here; it is replaced by
               // errorMessages, which is still empty at this point.
               sessionCallback.onSessionInvalid(responseMessage != null ? responseMessage : errorMessages);
            }
         } else if (responseCode != null && responseCode == 1000) {
            // Exceptions inside this branch are swallowed without any UI. A null error list
            // counts as an empty one.
            try {
               if (orderResponse.getError() != null) {
                  if (orderResponse.getError().size() > 0) {
                     ApiListener apiListener = this.viewModel.listener;
                     if (apiListener != null) {
                        List<ErrorResponse> errors = orderResponse.getError();
                        Intrinsics.checkNotNullParameter(errors, "list");
                        // Each error message is appended followed by a newline, so messages "A"
                        // and "B" give "A\nB\n" with a trailing newline; a null message is
                        // appended as the text null.
                        int size = errors.size();

                        for (int index = 0; index < size; ++index) {
                           errorMessages = new StringBuilder().append(errorMessages).append(errors.get(index).getErrorMessage()).append("\n").toString();
                        }

                        Integer code = orderResponse.getResponseCode();
                        Objects.requireNonNull(code);
                        // The code passed is 1000 here, since this branch only runs for that code.
                        apiListener.showError(errorMessages, code);
                     }
                  } else {
                     ApiListener apiListener = this.viewModel.listener;
                     if (apiListener != null) {
                        // String.valueOf turns a null message into the text null instead of
                        // throwing.
                        apiListener.showError(String.valueOf(orderResponse.getResponseMessage()), 1000);
                     }
                  }
               } else {
                  ApiListener apiListener = this.viewModel.listener;
                  if (apiListener != null) {
                     apiListener.showError(String.valueOf(orderResponse.getResponseMessage()), 1000);
                  }
               }
            } catch (Exception e) {
            }
         } else {
            // Any other code is shown as an error carrying that code; both message and code must
            // be non-null or requireNonNull throws.
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String responseMessage = orderResponse.getResponseMessage();
               Objects.requireNonNull(responseMessage);
               Integer code = orderResponse.getResponseCode();
               Objects.requireNonNull(code);
               apiListener.showError(responseMessage, code);
            }
         }
      } else {
         try {
            ResponseBody errorBody = response.errorBody();
            // An unsuccessful response is expected to carry an error body; a NullPointerException
            // here is not one of the caught types and leaves the method.
            Objects.requireNonNull(errorBody);
            // string() reads the whole body and can throw IOException, which the first outer catch
            // handles.
            String errorJson = errorBody.string();
            StringReader reader = new StringReader(errorJson);

            JsonElement element;
            try {
               // Parsing goes through a JsonReader so the code can check afterwards that nothing
               // follows the first JSON value.
               JsonReader jsonReader = new JsonReader(reader);
               element = JsonParser.parseReader(jsonReader);
               Objects.requireNonNull(element);
               // For example, a body of {} {} parses the first object, then fails the
               // end-of-document check and is rejected with JsonSyntaxException; a JSON null
               // result skips the check.
               if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                  throw new JsonSyntaxException("Did not consume the entire document.");
               }
            } catch (MalformedJsonException e) {
               throw new JsonSyntaxException(e);
            } catch (IOException e) {
               throw new JsonIOException(e);
            } catch (NumberFormatException e) {
               throw new JsonSyntaxException(e);
            }

            // fromJson returns null when the element is JSON null; that case is thrown as
            // JsonSyntaxException and reported like any unreadable body.
            BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
            if (baseResponse == null) {
               throw new JsonSyntaxException("Empty error body.");
            }
            Integer responseCode = baseResponse.getResponseCode();
            // Only code 1048 and a non-empty error list get their own handling; every other body
            // is shown with its message and 500 as the code.
            if (responseCode != null && responseCode == 1048) {
               ApiListener apiListener = this.viewModel.listener;
               if (apiListener != null) {
                  String responseMessage = baseResponse.getResponseMessage();
                  Objects.requireNonNull(responseMessage);
                  apiListener.showMessage(responseMessage);
               }
            } else if (baseResponse.getError() != null && baseResponse.getError().size() > 0) {
               ApiListener apiListener = this.viewModel.listener;
               if (apiListener != null) {
                  List<ErrorResponse> errors = baseResponse.getError();
                  Intrinsics.checkNotNullParameter(errors, "list");
                  int size = errors.size();

                  for (int index = 0; index < size; ++index) {
                     // Messages are joined the same way as in the code-1000 branch: one per line,
                     // with a trailing newline.
                     errorMessages = new StringBuilder().append(errorMessages).append(errors.get(index).getErrorMessage()).append("\n").toString();
                  }

                  Integer code = baseResponse.getResponseCode();
                  Objects.requireNonNull(code);
                  apiListener.showError(errorMessages, code);
               }
            } else {
               ApiListener apiListener = this.viewModel.listener;
               if (apiListener != null) {
                  apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
               }
            }
         } catch (IOException e) {
            // All three handlers show the same no-connection string with code 500, so a read
            // failure and a malformed body look the same to the user.
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
               apiListener.showError(message, 500);
            }
         } catch (JsonSyntaxException e) {
            // JsonSyntaxException must be caught before its superclass JsonParseException, or the
            // later handler would be unreachable and rejected by the compiler.
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
               apiListener.showError(message, 500);
            }
         } catch (JsonParseException e) {
            ApiListener apiListener = this.viewModel.listener;
            if (apiListener != null) {
               String message = ProOneApp.context().getString(R.string.no_active_connection);
               Intrinsics.checkNotNullExpressionValue(message, "ProOneApp.context().getS…ing.no_active_connection)");
               apiListener.showError(message, 500);
            }
         }
      }

   }
}
