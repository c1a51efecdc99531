/*
 * Handles the reply to a device-token update. Only a successful response whose body code is 1
 * reaches the UI, through onDeviceTokenUpdated on the view model's dataView. Every other outcome,
 * including transport failures, other codes and unsuccessful responses, is only written to the
 * Android log under the tag error. The error body is parsed as in the order callback: read as one
 * JSON value, checked for trailing content, then converted to a BaseResponse for its message.
 */
package app.network.callback;

import android.util.Log;

import app.helpers.CommonUtils;
import app.ecommerce.callback.LogoutCallback;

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
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeviceTokenResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateDeviceTokenCallback implements Callback<UpdateDeviceTokenResponse> {
   /**
    * Supplies dataView, read on each success; when it is null the result is dropped.
    */
   public final ApiClientViewModel viewModel;

   public UpdateDeviceTokenCallback(ApiClientViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onFailure(Call<UpdateDeviceTokenResponse> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      // String.valueOf turns a null exception message into the text null before logging.
      Log.e("error", String.valueOf(t.getMessage()));
   }

   @Override
   public void onResponse(Call<UpdateDeviceTokenResponse> call, Response<UpdateDeviceTokenResponse> response) {
      boolean successful = CommonUtils.isSuccessfulResponse(call, "call", response, "response");
      String fallbackMessage = "";
      if (successful) {
         UpdateDeviceTokenResponse tokenResponse = response.body();
         // A successful response must carry a body, or requireNonNull throws an exception this
         // method does not catch.
         Objects.requireNonNull(tokenResponse);
         Integer responseCode = tokenResponse.getResponseCode();
         // Only code 1 counts as success; a null code or any other value takes the logging branch.
         if (responseCode != null && responseCode == 1) {
            LogoutCallback logoutCallback = this.viewModel.dataView;
            if (logoutCallback != null) {
               String responseMessage = tokenResponse.getResponseMessage();
               // The success path requires a message; a null one throws before the view is
               // notified.
               Objects.requireNonNull(responseMessage);
               logoutCallback.onDeviceTokenUpdated(responseMessage, tokenResponse);
            }
         } else {
            String responseMessage = tokenResponse.getResponseMessage();
            Log.e("error", responseMessage != null ? responseMessage : fallbackMessage);
         }
      } else {
         try {
            ResponseBody errorBody = response.errorBody();
            // A missing error body throws NullPointerException, which neither catch below handles.
            Objects.requireNonNull(errorBody);
            String errorJson = errorBody.string();
            StringReader reader = new StringReader(errorJson);

            JsonElement element;
            try {
               JsonReader jsonReader = new JsonReader(reader);
               element = JsonParser.parseReader(jsonReader);
               Objects.requireNonNull(element);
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

            BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
            if (baseResponse == null) {
               // A body that parses to JSON null yields a null BaseResponse; this exception is
               // caught by the JsonParseException handler, which logs its message.
               throw new JsonParseException("Empty error body");
            }
            String responseMessage = baseResponse.getResponseMessage();
            Log.e("error", responseMessage != null ? responseMessage : fallbackMessage);
         } catch (IOException e) {
            // Parse errors from the inner block arrive as JsonSyntaxException or JsonIOException,
            // both subclasses of JsonParseException, so they are logged by the next handler.
            Log.e("error", String.valueOf(e.getMessage()));
         } catch (JsonParseException e) {
            Log.e("error", String.valueOf(e.getMessage()));
         }
      }

   }
}
