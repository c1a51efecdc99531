/*
 * Reports the result of an update-coupon request to the view held by ApiViewModel. onFailure
 * handles requests that produced no response. onResponse uses CommonUtils.isSuccessfulResponse to
 * choose between two paths: reading the typed body, where code 1 is success and any other code
 * becomes an error, or parsing the raw error body as BaseResponse to choose a message. Each path
 * looks up viewModel.ecommerceView and does nothing when it is null, so a result that arrives
 * after the screen is gone is ignored.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.AccountListener;
import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.GetUpdateCouponResponse;
import com.google.gson.Gson;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCouponCallback implements Callback<GetUpdateCouponResponse> {

  /**
   * ecommerceView serves both as the ApiListener for errors and as the AccountListener for the
   * coupon result.
   */
  public final ApiViewModel viewModel;

  public UpdateCouponCallback(ApiViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * All transport failures map to showNetworkError, because t is not inspected.
   */
  @Override public void onFailure(Call<GetUpdateCouponResponse> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    ApiListener apiListener = viewModel.ecommerceView;
    if (apiListener != null) {
      apiListener.showNetworkError();
    }
  }

  @Override public void onResponse(Call<GetUpdateCouponResponse> call,
      Response<GetUpdateCouponResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      GetUpdateCouponResponse updateCoupon = response.body();
      // Throws when a successful response has no body.
      Intrinsics.checkNotNull(updateCoupon);
      // A null code counts as a failure too, so only exactly 1 reaches onUpdateCoupon.
      if (updateCoupon.getResponseCode() == null || updateCoupon.getResponseCode() != 1) {
        String str = updateCoupon.getResponseMessage();
        // For example, responseMessage null and Status_mess "Expired" yields "Expired". If
        // Status_mess is null as well, the check below sends "" instead.
        String message = str == null || str.length() == 0 ? updateCoupon.getStatus_mess() : updateCoupon.getResponseMessage();
        ApiListener apiListener = viewModel.ecommerceView;
        if (apiListener != null) {
          String str2 = message;
          if (message == null) {
            str2 = "";
          }
          Integer responseCode = updateCoupon.getResponseCode();
          // A missing code is sent as 0, so a null-code response ends up as showError(message, 0).
          apiListener.showError(str2, responseCode != null ? responseCode : 0);
        }
      } else {
        AccountListener accountListener = viewModel.ecommerceView;
        if (accountListener != null) {
          String message2 = updateCoupon.getResponseMessage();
          // On code 1 the message must be present, and checkNotNull throws otherwise.
          Intrinsics.checkNotNull(message2);
          accountListener.onUpdateCoupon(message2, updateCoupon);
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
        // This parse reads the error stream once.
        BaseResponse error = gson.fromJson(errorBody.charStream(), BaseResponse.class);
        if (error == null) {
          // An empty body parses to null. The throw routes it to the JsonParseException handler
          // and its no-connection text.
          throw new com.google.gson.JsonParseException("Empty error body");
        }
        // With the error list absent or empty, responseMessage is shown. With a non-empty list,
        // only the first entry's errorMessage is shown. The code is always 500.
        if (error.getError() == null) {
          ApiListener apiListener2 = viewModel.ecommerceView;
          if (apiListener2 != null) {
            apiListener2.showError(String.valueOf(error.getResponseMessage()), 500);
          }
        } else if (error.getError().size() > 0) {
          ApiListener apiListener3 = viewModel.ecommerceView;
          if (apiListener3 != null) {
            String errorMessage = ((ErrorResponse) error.getError().get(0)).getErrorMessage();
            Intrinsics.checkNotNull(errorMessage);
            apiListener3.showError(errorMessage, 500);
          }
        } else {
          ApiListener apiListener4 = viewModel.ecommerceView;
          if (apiListener4 != null) {
            apiListener4.showError(String.valueOf(error.getResponseMessage()), 500);
          }
        }
      } catch (IOException e) {
        ApiListener apiListener5 = viewModel.ecommerceView;
        if (apiListener5 != null) {
          String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener5.showError(string, 500);
        }
      } catch (com.google.gson.JsonSyntaxException e2) {
        ApiListener apiListener6 = viewModel.ecommerceView;
        if (apiListener6 != null) {
          String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener6.showError(string2, 500);
        }
      } catch (com.google.gson.JsonParseException e3) {
        ApiListener apiListener7 = viewModel.ecommerceView;
        if (apiListener7 != null) {
          String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
          Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
          apiListener7.showError(string3, 500);
        }
      }
    }
  }
}
