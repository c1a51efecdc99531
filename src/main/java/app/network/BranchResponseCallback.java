/*
 * Handles the result of a branch request for BranchLocationViewModel and turns it into at most one
 * callback on the view model's listener. Nothing is delivered when that listener is null at the
 * time. Transport failures go to onRequestFailed. Responses that CommonUtils.isSuccessfulResponse
 * accepts are judged by their own response code. For any other response, the error body is parsed
 * as BaseResponse to choose between session expiry and an error message. The listener is read when
 * each result is delivered, so one cleared before the response arrives makes the result drop
 * silently.
 */
package app.network;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.net.listener.BranchListener;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.BranchResponse;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranchResponseCallback implements Callback<BranchResponse> {
  /**
   * Supplies the listener at each callback; that listener serves both as an ApiListener and as a
   * BranchListener.
   */
  public final BranchLocationViewModel presenter;

  public BranchResponseCallback(BranchLocationViewModel presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onFailure(Call<BranchResponse> call, Throwable t) {
    if (presenter.listener != null) {
      presenter.listener.onRequestFailed();
    }
  }

  @Override
  public void onResponse(Call<BranchResponse> call, Response<BranchResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      BranchResponse body = response.body();
      Intrinsics.checkNotNull(body);
      BranchResponse branchResponse = body;
      // Codes 1 and 1004 both count as success, so code 1004 reaches onBranchFetched. Any other
      // code goes to onError with that code; for example, code 7 calls onError(message, 7). A
      // missing code or message throws from checkNotNull instead of reaching the listener.
      if (!(branchResponse.getResponseCode() != null
              && branchResponse.getResponseCode().intValue() == 1)
          && !(branchResponse.getResponseCode() != null
              && branchResponse.getResponseCode().intValue() == 1004)) {
        BranchLocationViewModel viewModel = presenter;
        if (viewModel.listener == null) {
          return;
        }
        ApiListener listener = presenter.listener;
        String responseMessage = branchResponse.getResponseMessage();
        Intrinsics.checkNotNull(responseMessage);
        Integer responseCode = branchResponse.getResponseCode();
        Intrinsics.checkNotNull(responseCode);
        listener.onError(responseMessage, responseCode.intValue());
        return;
      }
      if (presenter.listener == null) {
        return;
      }
      BranchListener branchListener = presenter.listener;
      String responseMessage2 = branchResponse.getResponseMessage();
      Intrinsics.checkNotNull(responseMessage2);
      branchListener.onBranchFetched(responseMessage2, branchResponse);
      return;
    }
    Gson gson = new Gson();
    try {
      ResponseBody errorBody = response.errorBody();
      Intrinsics.checkNotNull(errorBody);
      // Gson returns null for an empty body, and the throw below sends that case to the same
      // handler as malformed JSON. A null errorBody throws from checkNotNull and is not caught
      // here.
      BaseResponse baseResponse = gson.fromJson(errorBody.charStream(), BaseResponse.class);
      if (baseResponse == null) {
        throw new com.google.gson.JsonSyntaxException("Empty error body");
      }
      Integer responseCode2 = baseResponse.getResponseCode();
      // An error body with code 401 or 1048 ends in onSessionExpired rather than onError, whatever
      // its error list holds.
      if ((responseCode2 != null && responseCode2.intValue() == 401)
          || (baseResponse.getResponseCode() != null
              && baseResponse.getResponseCode().intValue() == 1048)) {
        if (presenter.listener == null) {
          return;
        }
        ApiListener listener = presenter.listener;
        String responseMessage3 = baseResponse.getResponseMessage();
        Intrinsics.checkNotNull(responseMessage3);
        listener.onSessionExpired(responseMessage3);
        return;
      }
      // Without error entries, the top-level message is sent with code 500; String.valueOf turns a
      // null message into the text "null".
      if (!(baseResponse.getError() != null && baseResponse.getError().size() > 0)) {
        BranchLocationViewModel viewModel = presenter;
        if (viewModel.listener == null) {
          return;
        }
        presenter.listener.onError(String.valueOf(baseResponse.getResponseMessage()), 500);
        return;
      }
      if (presenter.listener == null) {
        return;
      }
      ApiListener listener = presenter.listener;
      // Only the first entry of the error list is reported, with code 500.
      String errorMessage = baseResponse.getError().get(0).getErrorMessage();
      Intrinsics.checkNotNull(errorMessage);
      listener.onError(errorMessage, 500);
    } catch (com.google.gson.JsonSyntaxException parseException) {
      // Unparseable or empty error bodies show the no-connection string with code 500.
      if (presenter.listener != null) {
        ApiListener listener = presenter.listener;
        String string = ProOneApp.context().getString(R.string.no_active_connection);
        listener.onError(string, 500);
      }
    }
  }
}
