/*
 * Turns the outcome of a branch-by-address request into at most one call on the presenter's
 * serviceView, and makes no call when that view is null. Successful HTTP replies are routed by the
 * body's responseCode. Unsuccessful replies are read from the raw error body as a BaseResponse,
 * and transport failures go to showNetworkError. serviceView is assigned to
 * DeliveryCheckoutCallback, ApiListener, BaseCallback and SessionCallback alike, so its declared
 * type must satisfy all four.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryCheckoutCallback;
import app.ecommerce.callback.SessionCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BranchByAddressResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BranchByAddressCallback implements Callback<BranchByAddressResponse> {
  /**
   * serviceView is read anew on each callback, so a view that was cleared before the reply arrives
   * is skipped.
   */
  public final CheckoutInformationViewModel presenter;

  public BranchByAddressCallback(CheckoutInformationViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResponse(Call<BranchByAddressResponse> call, Response<BranchByAddressResponse> response) {

    if (response.isSuccessful()) {


      // A successful reply must carry a body; a null body throws NullPointerException here before
      // any routing.
      final BranchByAddressResponse branch = Objects.requireNonNull(response.body());
      final Integer responseCode = branch.getResponseCode();

      // Each test checks for null first, because unboxing a null Integer in the comparison would
      // throw. A null code skips every named case and reaches the final else.
      if (responseCode != null && responseCode == 1) {
        final DeliveryCheckoutCallback dCallback = presenter.serviceView;
        if (dCallback != null) {

          // Code 1 is the only path that hands the parsed branch data to the checkout view.
          dCallback.onBranchByAddress(Objects.requireNonNull(branch.getResponseMessage()), branch);
        }

      } else if (responseCode != null && responseCode == -1) {
        final ApiListener apiListener = presenter.serviceView;
        if (apiListener != null) {

          apiListener.showError(Objects.requireNonNull(branch.getResponseMessage()), Objects.requireNonNull(branch.getResponseCode()));
        }

      } else if (responseCode != null && responseCode == 1048) {
        final ApiListener messageView = presenter.serviceView;
        if (messageView != null) {

          messageView.showMessage(Objects.requireNonNull(branch.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1174) {

        final BaseCallback callback = presenter.serviceView;
        if (callback != null) {

          callback.onRequestFailed(Objects.requireNonNull(branch.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1287) {

        final SessionCallback sessionCallback = presenter.serviceView;
        if (sessionCallback != null) {

          // A missing message is passed as an empty string, so session handling never receives
          // null.
          sessionCallback.onSessionInvalid(branch.getResponseMessage() != null ? branch.getResponseMessage() : "");
        }

      } else if (responseCode != null && responseCode == 1000) {
        // Any exception thrown in this block is swallowed, leaving the view without a callback.
        try {
          if (branch.getError() != null) {
            if (branch.getError().size() > 0) {
              final ApiListener view = presenter.serviceView;
              if (view != null) {

                // One line per reported error
                final List<ErrorResponse> errors = branch.getError();
                String errorMessage = "";
                final int size = errors.size();
                for (int i = 0; i < size; i++) {
                  // Messages are joined one per line with a trailing newline. For example, errors
                  // "Street required" and "City required" give "Street required\nCity required\n".
                  errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                }
                view.showError(errorMessage, Objects.requireNonNull(branch.getResponseCode()));
              }
            } else {
              final ApiListener view = presenter.serviceView;
              if (view != null) {

                // String.valueOf turns a null message into the text "null" instead of throwing.
                view.showError(String.valueOf(branch.getResponseMessage()), 1000);
              }
            }
          } else {
            final ApiListener view = presenter.serviceView;
            if (view != null) {

              view.showError(String.valueOf(branch.getResponseMessage()), 1000);
            }
          }
        } catch (Exception e) {
        }

      } else {
        final ApiListener view = presenter.serviceView;
        if (view != null) {

          // Codes outside the handled set are shown as errors with their own code. A null code
          // makes requireNonNull throw here.
          view.showError(Objects.requireNonNull(branch.getResponseMessage()), Objects.requireNonNull(branch.getResponseCode()));
        }
      }
    } else {

      try {

        // The error body is read as a string, parsed to a JSON tree and bound to BaseResponse.
        // Reading the body can throw IOException.
        final BaseResponse errorResponse =
                new Gson().fromJson(JsonParser.parseString(Objects.requireNonNull(response.errorBody()).string()),
                        BaseResponse.class);
        if (errorResponse == null) {
          // A body that parses to JSON null binds to null. It is turned into a parse failure so
          // the handler below reports it like malformed JSON.
          throw new JsonParseException("Empty error body");
        }
        final Integer responseCode = errorResponse.getResponseCode();

        // On the error path only 1048 gets special handling; every other code is shown as an
        // error.
        if (responseCode != null && responseCode == 1048) {
          final ApiListener messageView = presenter.serviceView;
          if (messageView != null) {

            messageView.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
          }

        } else {
          if (errorResponse.getError() != null && errorResponse.getError().size() > 0) {

            final ApiListener defaultView = presenter.serviceView;
            if (defaultView != null) {

              final List<ErrorResponse> errors = errorResponse.getError();
              String errorMessage = "";
              final int size = errors.size();
              for (int i = 0; i < size; i++) {
                errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
              }
              defaultView.showError(errorMessage, Objects.requireNonNull(errorResponse.getResponseCode()));
            }
          } else {

            final ApiListener view = presenter.serviceView;
            if (view != null) {

              // Without an error list, the fixed code 500 is reported instead of the body's own
              // code.
              view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
            }
          }
        }
      } catch (final IOException error) {

        final ApiListener errorView = presenter.serviceView;
        if (errorView != null) {

          // Read failures and parse failures all show the same no-connection string with code 500.
          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (final JsonSyntaxException syntaxException) {

        // JsonSyntaxException extends JsonParseException, so its catch must come before the wider
        // one to compile.
        final ApiListener errorView = presenter.serviceView;
        if (errorView != null) {

          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (final JsonParseException parseException) {

        final ApiListener errorView = presenter.serviceView;
        if (errorView != null) {

          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      }
    }
  }

  @Override
  public void onFailure(Call<BranchByAddressResponse> call, Throwable t) {

    final ApiListener apiListener = presenter.serviceView;
    if (apiListener != null) {

      // Retrofit calls this when no usable response is produced, including network errors,
      // timeouts and failures converting the body.
      apiListener.showNetworkError();
    }
  }
}
