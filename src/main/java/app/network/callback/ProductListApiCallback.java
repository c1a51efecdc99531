/*
 * Reports the result of a product list request to ProductListViewModel.delegate, reading the field
 * again for each check and each call. Kotlin Intrinsics checks reject a null call, throwable or
 * response before anything else runs. A 2xx body is dispatched by its responseCode, and
 * Objects.requireNonNull makes a null message or code throw before the delegate sees it. A non-2xx
 * error body is parsed into a BaseResponse, and any read or parse failure becomes the
 * no-connection text with code 500.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the product-list outcome to presenter.delegate. Each notification is skipped while
 * delegate is null.
 */
public final class ProductListApiCallback implements Callback<ProductListResponse> {

  /**
   * The callback never caches delegate, so later assignments to it on the view model take effect
   * for responses still in flight.
   */
  public final ProductListViewModel presenter;

  public ProductListApiCallback(ProductListViewModel presenter) {
    this.presenter = presenter;
  }

  /**
   * Retrofit calls this only when no HTTP response arrived.
   */
  @Override
  public void onFailure(Call<ProductListResponse> call, Throwable t) {
    // A null argument throws NullPointerException before the delegate is consulted.
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    // The null check and the call each read presenter.delegate separately.
    if (presenter.delegate != null) {
      presenter.delegate.showNetworkError();
    }
  }

  @Override
  public void onResponse(Call<ProductListResponse> call,
      Response<ProductListResponse> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    if (response.isSuccessful()) {

      ProductListResponse homeResponse = response.body();
      // A 2xx response with no body throws NullPointerException here.
      Intrinsics.checkNotNull(homeResponse);
      Integer responseCode = homeResponse.getResponseCode();
      // Branches on the body's own code. The HTTP status was already checked above.
      if (responseCode != null && responseCode == 1) {
        if (presenter.delegate != null) {
          // onProductList receives the non-null message together with the whole response.
          presenter.delegate.onProductList(Objects.requireNonNull(homeResponse.getResponseMessage()),
              homeResponse);
        }

      } else if (responseCode != null && responseCode == -1) {
        if (presenter.delegate != null) {
          presenter.delegate.showError(Objects.requireNonNull(homeResponse.getResponseMessage()),
              Objects.requireNonNull(homeResponse.getResponseCode()));
        }

      } else if (responseCode != null && responseCode == 1048) {

        if (presenter.delegate != null) {
          presenter.delegate.showMessage(Objects.requireNonNull(homeResponse.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1174) {
        if (presenter.delegate != null) {
          presenter.delegate.onRequestFailed(Objects.requireNonNull(homeResponse.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1000) {
        // Any exception here is swallowed. A null error list counts as an empty one.
        try {

          if (homeResponse.getError() != null) {
            if (homeResponse.getError().size() > 0) {
              if (presenter.delegate != null) {
                String message = "";
                // Each message gets a trailing newline, so "A" and "B" give "A\nB\n".
                for (ErrorResponse errorResponse : homeResponse.getError()) {
                  String errorMessage = errorResponse.getErrorMessage();
                  message = message + errorMessage + "\n";
                }
                presenter.delegate.showError(message, Objects.requireNonNull(homeResponse.getResponseCode()));
              }

            } else {

              if (presenter.delegate != null) {
                // An empty error list shows the top-level message with the fixed code 1000.
                presenter.delegate.showError(String.valueOf(homeResponse.getResponseMessage()),
                    1000);
              }

            }
          } else {
            if (presenter.delegate != null) {
              presenter.delegate.showError(String.valueOf(homeResponse.getResponseMessage()),
                  1000);
            }
          }

        } catch (Exception ignored) {

        }
      } else {
        if (presenter.delegate != null) {
          // Codes not matched above reach this branch. A null code throws from requireNonNull
          // before showError is called.
          presenter.delegate.showError(Objects.requireNonNull(homeResponse.getResponseMessage()),
              Objects.requireNonNull(homeResponse.getResponseCode()));
        }
      }

    } else {
      try {

        // string() drains the body, so it is read once and parsed from that text.
        ResponseBody errorBody = response.errorBody();
        // A missing error body throws NullPointerException, which none of the catch clauses
        // handle.
        Intrinsics.checkNotNull(errorBody);
        // Parse the error body into a BaseResponse
        JsonElement element = JsonParser.parseReader(new StringReader(errorBody.string()));
        BaseResponse baseResponse = new Gson().fromJson(element, BaseResponse.class);
        // A JSON null parses to null. Throwing here routes it to the same no-connection report as
        // malformed text.
        if (baseResponse == null) {
          throw new JsonParseException("Empty error body");
        }
        Integer responseCode = baseResponse.getResponseCode();
        // Only 1048 becomes a plain message here. A null code and all other codes, 1174 included,
        // go to the error display.
        if (responseCode == null || responseCode != 1048) {

          if (baseResponse.getError() != null) {
            if (baseResponse.getError().size() > 0) {

              if (presenter.delegate != null) {
                String message = "";
                for (ErrorResponse errorResponse : baseResponse.getError()) {
                  String errorMessage = errorResponse.getErrorMessage();
                  message = message + errorMessage + "\n";
                }
                // A null code with a non-empty error list throws here, and the exception is not
                // caught.
                presenter.delegate.showError(message, Objects.requireNonNull(baseResponse.getResponseCode()));
              }
            } else {

              if (presenter.delegate != null) {
                // An empty list is reported like a null one: the top-level message with the fixed
                // code 500.
                presenter.delegate.showError(String.valueOf(baseResponse.getResponseMessage()),
                    500);
              }
            }
          } else {
            if (presenter.delegate != null) {
              presenter.delegate.showError(String.valueOf(baseResponse.getResponseMessage()),
                  500);
            }
          }
        } else {

          if (presenter.delegate != null) {
            presenter.delegate.showMessage(Objects.requireNonNull(baseResponse.getResponseMessage()));
          }
        }

      } catch (IOException e) {

        // IO and JSON failures all show the no-connection text with code 500.
        if (presenter.delegate != null) {
          // Here the string resource comes through ProOneApp.getInstance(), where the gallery and
          // detail callbacks use ProOneApp.context().
          presenter.delegate.showError(
              ProOneApp.getInstance().getString(R.string.no_active_connection),
              500);
        }
      } catch (JsonSyntaxException ee) {

        // JsonSyntaxException extends JsonParseException and must be caught before it.
        if (presenter.delegate != null) {
          presenter.delegate.showError(
              ProOneApp.getInstance().getString(R.string.no_active_connection),
              500);
        }
      } catch (JsonParseException eee) {

        if (presenter.delegate != null) {
          presenter.delegate.showError(
              ProOneApp.getInstance().getString(R.string.no_active_connection),
              500);
        }
      }
    }

  }
}
