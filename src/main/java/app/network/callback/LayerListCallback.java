/*
 * Delivers the result of a layer list request to the listener held by a CheckoutPreloadViewModel.
 * Retrofit calls onFailure for requests that never complete and onResponse otherwise. onResponse
 * splits on CommonUtils.isSuccessfulResponse: a parsed body is dispatched by its numeric code, and
 * otherwise the raw error body is decoded into a BaseResponse. The same presenter.presenter object
 * is used as ApiListener, CheckoutCallback, SessionCallback and BaseCallback, so its type must
 * implement all four. Each branch rereads that field and delivers nothing when it is null.
 */
package app.network.callback;

import app.ecommerce.callback.CheckoutCallback;
import app.ecommerce.callback.SessionCallback;
import app.ecommerce.callback.BaseCallback;
import app.net.listener.ApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.LayerListResponse;

import app.helpers.CommonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Delivers the layer list response to the view. */
public final class LayerListCallback implements Callback<LayerListResponse> {

  /** Keeps the owner of the view. */
  public LayerListCallback(CheckoutPreloadViewModel presenter) {
    // presenter is dereferenced without a null check in both callback methods, so a null argument
    // makes them throw.
    this.presenter = presenter;
  }

  @Override
  public void onFailure(Call<LayerListResponse> call, Throwable t) {
    ApiListener listener = presenter.presenter;
    if (listener != null) {
      // Only the generic network-error signal is sent; the Throwable is not passed on.
      listener.showNetworkError();
    }
  }

  @Override
  public void onResponse(Call<LayerListResponse> call, Response<LayerListResponse> response) {
    if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
      LayerListResponse layerListResponse = response.body();
      // An empty success body throws NullPointerException here, before any code is examined.
      Objects.requireNonNull(layerListResponse);

      Integer responseCode = layerListResponse.getResponseCode();
      // Two codes count as success: 1 and 5000 both deliver the response to onLayerList. The null
      // checks come first because unboxing a null Integer for the comparison would throw. For
      // example, a code of 5000 sets isValidLayer to true, while null sets it to false.
      boolean isValidLayer = (responseCode != null && responseCode == 1) || (responseCode != null && responseCode == 5000);

      String userMessage;

      if (isValidLayer) {
        CheckoutCallback checkoutCallback = presenter.presenter;
        if (checkoutCallback != null) {
          // Only the response object is passed; its message is not read or checked on this path.
          checkoutCallback.onLayerList(layerListResponse);
        }
      } else if (responseCode == null || responseCode != -1) {
        // A null code fails every equality test in this chain and falls through to the innermost
        // default branch, as do codes outside 1, 5000, -1, 1048, 1174, 1287 and 1000.
        if (responseCode == null || responseCode != 1048) {
          if (responseCode == null || responseCode != 1174) {
            if (responseCode == null || responseCode != 1287) {
              ApiListener listener;
              if (responseCode == null || responseCode != 1000) {
                listener = presenter.presenter;
                if (listener != null) {
                  userMessage = layerListResponse.getResponseMessage();
                  Objects.requireNonNull(userMessage);
                  // requireNonNull on the code means a null code throws here rather than reaching
                  // the listener.
                  listener.showError(userMessage, Objects.requireNonNull(layerListResponse.getResponseCode()));
                }
              } else {
                /* extract details from response body */
                try {
                  // Exceptions raised while building this message are caught below and end the
                  // call without anything being shown.
                  if (layerListResponse.getError() != null) {
                    if (layerListResponse.getError().size() > 0) {
                      listener = presenter.presenter;
                      if (listener != null) {
                        userMessage = "";

                        /* Joins all error messages, one per line. */
                        for (ErrorResponse error : layerListResponse.getError()) {
                          // Messages "A" and "B" produce "A\nB\n" with a trailing newline; a null
                          // message appears as the text "null".
                          userMessage += error.getErrorMessage() + "\n";
                        }
                        listener.showError(userMessage, Objects.requireNonNull(layerListResponse.getResponseCode()));
                      }
                    } else {
                      listener = presenter.presenter;
                      if (listener != null) {
                        // String.valueOf renders a null top-level message as "null", so this
                        // branch does not throw; the code shown is fixed at 1000.
                        listener.showError(String.valueOf(layerListResponse.getResponseMessage()), 1000);
                      }
                    }
                  } else {
                    listener = presenter.presenter;
                    if (listener != null) {
                      listener.showError(String.valueOf(layerListResponse.getResponseMessage()), 1000);
                    }
                  }
                } catch (Exception ignored) {
                }
              }
            } else {
              SessionCallback sessionCallback = presenter.presenter;
              if (sessionCallback != null) {
                userMessage = layerListResponse.getResponseMessage();
                // Code 1287 is the only path that tolerates a missing message, substituting an
                // empty string before calling onSessionInvalid.
                if (userMessage == null) {
                  userMessage = "";
                }
                sessionCallback.onSessionInvalid(userMessage);
              }
            }
          } else {
            BaseCallback callback = presenter.presenter;
            if (callback != null) {
              userMessage = layerListResponse.getResponseMessage();
              Objects.requireNonNull(userMessage);
              // Code 1174 goes to onRequestFailed with the message alone, which must be non-null.
              callback.onRequestFailed(userMessage);
            }
          }
        } else {
          ApiListener listener = presenter.presenter;
          if (listener != null) {
            userMessage = layerListResponse.getResponseMessage();
            Objects.requireNonNull(userMessage);
            // Code 1048 is shown as a plain message rather than an error.
            listener.showMessage(userMessage);
          }
        }
      } else {
        /* show the specific error message to the user */
        ApiListener listener = presenter.presenter;
        // Reached only for code -1, which is shown as an error carrying that code.
        if (listener != null) {
          userMessage = layerListResponse.getResponseMessage();
          Objects.requireNonNull(userMessage);
          listener.showError(userMessage, Objects.requireNonNull(layerListResponse.getResponseCode()));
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
          // Gson yields null for an empty body, so this throw routes that case to the same
          // connection message as malformed JSON.
          throw new JsonSyntaxException("Empty error body");
        }
        Integer responseCode = errorResponse.getResponseCode();
        // In the error path only code 1048 is singled out; every other code is handled by whether
        // itemised errors are present.
        if (responseCode != null && responseCode == 1048) {
          ApiListener listener = presenter.presenter;
          if (listener != null) {
            String userMessage = errorResponse.getResponseMessage();
            Objects.requireNonNull(userMessage);
            listener.showMessage(userMessage);
          }
        } else if (errorResponse.getError() != null) {
          if (errorResponse.getError().size() > 0) {
            ApiListener listener = presenter.presenter;
            if (listener != null) {
              String userMessage = "";

              /* Joins all error messages, one per line. */
              for (ErrorResponse error : errorResponse.getError()) {
                userMessage += error.getErrorMessage() + "\n";
              }
              // The joined text is shown with the response's own code, which must be non-null
              // here.
              listener.showError(userMessage, Objects.requireNonNull(errorResponse.getResponseCode()));
            }
          } else {
            ApiListener listener = presenter.presenter;
            if (listener != null) {
              // Without itemised errors the message is shown under the fixed code 500.
              listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
            }
          }
        } else {
          ApiListener listener = presenter.presenter;
          if (listener != null) {
            listener.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
          }
        }
      } catch (IOException ignored) {
        ApiListener listener = presenter.presenter;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          // Read failures and JSON errors all show the no_active_connection string with code 500.
          listener.showError(userMessage, 500);
        }
      } catch (JsonSyntaxException parseException) {
        ApiListener listener = presenter.presenter;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          listener.showError(userMessage, 500);
        }
      } catch (JsonParseException jsonException) {
        // JsonSyntaxException is a subclass of JsonParseException, so its clause has to come
        // first; this clause takes the remaining parse failures.
        ApiListener listener = presenter.presenter;
        if (listener != null) {
          String userMessage = ProOneApp.getInstance().getString(R.string.no_active_connection);
          listener.showError(userMessage, 500);
        }
      }
    }
  }

  /** Owner of the view that receives the results. */
  public final CheckoutPreloadViewModel presenter;
}
