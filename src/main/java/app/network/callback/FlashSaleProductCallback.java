/*
 * Routes the outcome of a flash sale product request to the listener held by a PromotionViewModel.
 * Retrofit calls onFailure when the request never completes and onResponse otherwise. onResponse
 * splits on CommonUtils.isSuccessfulResponse: a parsed body is dispatched by its numeric response
 * code, and otherwise the raw error body is parsed into a BaseResponse. The single
 * presenter.listener object is used as ApiListener, BaseCallback and PromotionCallback, so its
 * type must implement all three. Every branch reads presenter.listener afresh and skips delivery
 * when it is null.
 */
package app.network.callback;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.PromotionCallback;
import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse;

import app.helpers.CommonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads flash sale details onto the UI. */
public final class FlashSaleProductCallback implements Callback<FlashSaleProductResponse> {

  /** Holds the view that receives the results. */
  public final PromotionViewModel presenter;

  /** Keeps the owner of the view. */
  public FlashSaleProductCallback(PromotionViewModel presenter) {
    // The presenter is stored as given; both callback methods dereference it without a null check,
    // so it must not be null.
    this.presenter = presenter;
  }

  @Override
  public void onFailure(Call<FlashSaleProductResponse> call, Throwable t) {
    ApiListener listener = presenter.listener;
    if (listener != null) {
      // Transport failures produce only this generic signal; the Throwable is not passed on.
      listener.showNetworkError();
    }
  }

  @Override
  public void onResponse(Call<FlashSaleProductResponse> call, Response<FlashSaleProductResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      FlashSaleProductResponse flashSaleResponse = response.body();
      // An empty success body makes requireNonNull throw NullPointerException here, before any
      // code is examined.
      Objects.requireNonNull(flashSaleResponse);
      Integer responseCode = flashSaleResponse.getResponseCode();
      String userMessage;

      // Each test checks for null before comparing, because comparing a null Integer with an int
      // literal unboxes it and would throw. A null code therefore fails every equality test and
      // falls through to the innermost default branch. Only code 1 is delivered as a successful
      // result, at the final else.
      if (responseCode == null || responseCode != 1) {
        if (responseCode == null || responseCode != -1) {
          if (responseCode == null || responseCode != 1048) {
            if (responseCode == null || responseCode != 1174) {
              ApiListener listener;
              // Codes other than 1, -1, 1048, 1174 and 1000 land here and show the server message
              // together with the code itself; requireNonNull makes a null code throw at that
              // call.
              if (responseCode == null || responseCode != 1000) {
                listener = presenter.listener;
                if (listener != null) {
                  userMessage = flashSaleResponse.getResponseMessage();
                  Objects.requireNonNull(userMessage);
                  listener.showError(userMessage, Objects.requireNonNull(flashSaleResponse.getResponseCode()));
                }
              } else {
                /* extract details from response body */
                try {
                  // Any exception raised while building this message is caught below and ends the
                  // call with nothing shown to the listener.
                  if (flashSaleResponse.getError() != null) {
                    if (flashSaleResponse.getError().size() > 0) {
                      listener = presenter.listener;
                      if (listener != null) {
                        userMessage = "";

                        /* Joins all error messages, one per line. */
                        for (ErrorResponse error : flashSaleResponse.getError()) {
                          // A null error message is concatenated as the text "null"; messages "A"
                          // and "B" give "A\nB\n", keeping a trailing newline.
                          userMessage += error.getErrorMessage() + "\n";
                        }
                        listener.showError(userMessage, Objects.requireNonNull(flashSaleResponse.getResponseCode()));
                      }
                    } else {
                      listener = presenter.listener;
                      if (listener != null) {
                        // With no itemised errors, the top-level message is shown under the fixed
                        // code 1000; String.valueOf turns a null message into "null" rather than
                        // throwing.
                        listener.showError(String.valueOf(flashSaleResponse.getResponseMessage()), 1000);
                      }
                    }
                  } else {
                    listener = presenter.listener;
                    if (listener != null) {
                      listener.showError(String.valueOf(flashSaleResponse.getResponseMessage()), 1000);
                    }
                  }
                } catch (Exception ignored) {
                }
              }
            } else {
              // Code 1174 is reported through onRequestFailed rather than showError, so only the
              // message text is passed.
              BaseCallback callback = presenter.listener;
              if (callback != null) {
                userMessage = flashSaleResponse.getResponseMessage();
                Objects.requireNonNull(userMessage);
                callback.onRequestFailed(userMessage);
              }
            }
          } else {
            ApiListener listener = presenter.listener;
            if (listener != null) {
              userMessage = flashSaleResponse.getResponseMessage();
              Objects.requireNonNull(userMessage);
              // Code 1048 is shown as a plain message, not an error, both here and in the
              // error-body path below.
              listener.showMessage(userMessage);
            }
          }
        } else {
          ApiListener listener = presenter.listener;
          if (listener != null) {
            userMessage = flashSaleResponse.getResponseMessage();
            Objects.requireNonNull(userMessage);
            // Code -1 shows the message with its code, the same output as the default branch but
            // reached separately.
            listener.showError(userMessage, Objects.requireNonNull(flashSaleResponse.getResponseCode()));
          }
        }
      } else {
        PromotionCallback promotionCallback = presenter.listener;
        if (promotionCallback != null) {
          userMessage = flashSaleResponse.getResponseMessage();
          Objects.requireNonNull(userMessage);
          // The whole response object goes to onFlashSaleProduct along with its message, which
          // must be non-null.
          promotionCallback.onFlashSaleProduct(userMessage, flashSaleResponse);
        }
      }
    } else {
      /* show the specific error message to the user */
      try {
        // The error body must be present, since requireNonNull throws otherwise; reading it with
        // string() may throw IOException, which is handled below.
        BaseResponse errorResponse = new Gson()
            .fromJson(
                new StringReader(Objects.requireNonNull(response.errorBody()).string()),
                BaseResponse.class
            );
        if (errorResponse == null) {
          // Gson returns null for an empty body; throwing JsonSyntaxException sends that case to
          // the same connection message as a malformed body.
          throw new JsonSyntaxException("Empty error body");
        }
        Integer responseCode = errorResponse.getResponseCode();
        // In the error path only code 1048 is singled out; every other code is handled by whether
        // itemised errors are present.
        if (responseCode != null && responseCode == 1048) {
          ApiListener listener = presenter.listener;
          if (listener != null) {
            String userMessage = errorResponse.getResponseMessage();
            Objects.requireNonNull(userMessage);
            listener.showMessage(userMessage);
          }
        } else if (errorResponse.getError() != null) {
          if (errorResponse.getError().size() > 0) {
            ApiListener listener = presenter.listener;
            if (listener != null) {
              String userMessage = "";

              /* Joins all error messages, one per line. */
              for (ErrorResponse error : errorResponse.getError()) {
                userMessage += error.getErrorMessage() + "\n";
              }
              listener.showError(userMessage, Objects.requireNonNull(errorResponse.getResponseCode()));
            }
          } else {
            ApiListener listener = presenter.listener;
            if (listener != null) {
              // Error-body failures without itemised errors use the fixed code 500 instead of the
              // response's own code.
              listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
            }
          }
        } else {
          ApiListener listener = presenter.listener;
          if (listener != null) {
            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
          }
        }
      } catch (IOException ignored) {
        // Read failures, syntax errors and other parse failures all show the no_active_connection
        // string with code 500.
        ApiListener listener = presenter.listener;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          listener.showError(userMessage, 500);
        }
      } catch (JsonSyntaxException parseException) {
        ApiListener listener = presenter.listener;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          listener.showError(userMessage, 500);
        }
      } catch (JsonParseException jsonException) {
        // JsonSyntaxException extends JsonParseException, so its clause must come first; this
        // clause takes the remaining parse failures.
        ApiListener listener = presenter.listener;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          listener.showError(userMessage, 500);
        }
      }
    }
  }
}
