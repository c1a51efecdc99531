/*
 * Turns a delivery-address reply into calls on DeliveryAddressApiViewModel.view. For a 2xx reply,
 * onResponse branches on the body's response code: 1, -1, 1048, 1174, 1000, then everything else.
 * For any other status it parses the error body as BaseResponse and maps its code and error list
 * to showMessage or showError. When reading or parsing fails, it shows the no_active_connection
 * text with code 500. onFailure reports every transport failure through showNetworkError, and the
 * view must be set on the view model before the reply arrives.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryAddressCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a delivery-address reply to presenter.view by its response code. Each branch reads the
 * view once and does nothing when it is null.
 */
public final class SetDefaultAddressCallback implements Callback<DeliveryAddressResponse> {
  /**
   * The view model is kept rather than its view, so a view set or replaced after enqueueing is the
   * one that gets the result.
   */
  public final DeliveryAddressApiViewModel presenter;

  public SetDefaultAddressCallback(DeliveryAddressApiViewModel presenter) {
    this.presenter = presenter;
  }

  /**
   * Every HTTP reply lands here. Only 2xx replies are read as DeliveryAddressResponse; any other
   * status is parsed from the error body as BaseResponse.
   */
  @Override
  public void onResponse(Call<DeliveryAddressResponse> call, Response<DeliveryAddressResponse> response) {

    if (response.isSuccessful()) {


      // A 2xx reply must carry a body; a null one throws here.
      final DeliveryAddressResponse deliveryResponse = Objects.requireNonNull(response.body());
      // Read once and reused by every test below, so a null code skips all numbered branches and
      // lands in the final else.
      final Integer responseCode = deliveryResponse.getResponseCode();

      if (responseCode != null && responseCode == 1) {
        // The same view is also used as ApiListener and BaseCallback below, so its type must
        // implement all three.
        final DeliveryAddressCallback addressListener = presenter.view;
        if (addressListener != null) {

          addressListener.onDeliveryAddress(Objects.requireNonNull(deliveryResponse.getResponseMessage()), deliveryResponse);
        }

      } else if (responseCode != null && responseCode == -1) {
        final ApiListener apiListener = presenter.view;
        if (apiListener != null) {

          // Here the code is -1, so a reply with message "Expired" becomes showError("Expired",
          // -1). A null message throws from requireNonNull before the view is called.
          apiListener.showError(Objects.requireNonNull(deliveryResponse.getResponseMessage()), Objects.requireNonNull(deliveryResponse.getResponseCode()));
        }

      } else if (responseCode != null && responseCode == 1048) {
        final ApiListener messageView = presenter.view;
        if (messageView != null) {

          messageView.showMessage(Objects.requireNonNull(deliveryResponse.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1174) {

        final BaseCallback callback = presenter.view;
        if (callback != null) {

          callback.onRequestFailed(Objects.requireNonNull(deliveryResponse.getResponseMessage()));
        }

      } else if (responseCode != null && responseCode == 1000) {
        // Any exception in the 1000 branch, including one thrown by the view, is caught by the
        // empty handler below and nothing more happens.
        try {
          if (deliveryResponse.getError() != null) {
            if (deliveryResponse.getError().size() > 0) {
              final ApiListener view = presenter.view;
              if (view != null) {

                // One line per reported error
                final List<ErrorResponse> errors = deliveryResponse.getError();
                // Each message gets a trailing newline, so errors "A" and "B" give "A\nB\n".
                String errorMessage = "";
                final int size = errors.size();
                for (int i = 0; i < size; i++) {
                  errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                }
                // Only code 1000 reaches here, so the code passed is always 1000.
                view.showError(errorMessage, Objects.requireNonNull(deliveryResponse.getResponseCode()));
              }
            } else {
              final ApiListener view = presenter.view;
              if (view != null) {

                // String.valueOf turns a null message into the text "null" instead of throwing.
                view.showError(String.valueOf(deliveryResponse.getResponseMessage()), 1000);
              }
            }
          } else {
            // A null error list is handled like an empty one: the message, or "null", is shown
            // with code 1000.
            final ApiListener view = presenter.view;
            if (view != null) {

              view.showError(String.valueOf(deliveryResponse.getResponseMessage()), 1000);
            }
          }
        } catch (Exception e) {
        }

      } else {
        // Reached by a null code and by every untested code. Code 404 gives showError(message,
        // 404), while a null code makes requireNonNull throw after the message check.
        final ApiListener view = presenter.view;
        if (view != null) {

          view.showError(Objects.requireNonNull(deliveryResponse.getResponseMessage()), Objects.requireNonNull(deliveryResponse.getResponseCode()));
        }
      }
    } else {

      // JsonSyntaxException extends JsonParseException, so it has to be caught first. Read and
      // parse failures all show the no-connection text with code 500.
      try {

        // A null errorBody makes requireNonNull throw NullPointerException, which none of the
        // handlers below catches. A body holding only the JSON literal null yields a null
        // BaseResponse, which is turned into the JsonParseException thrown below.
        final BaseResponse errorResponse =
                new Gson().fromJson(JsonParser.parseString(Objects.requireNonNull(response.errorBody()).string()),
                        BaseResponse.class);
        if (errorResponse == null) {
          throw new JsonParseException("Empty error body");
        }
        final Integer responseCode = errorResponse.getResponseCode();

        // Both codes show a plain message here, while on the success path 1174 goes to
        // onRequestFailed.
        if (responseCode != null && (responseCode == 1048 || responseCode == 1174)) {
          final ApiListener messageView = presenter.view;
          if (messageView != null) {

            messageView.showMessage(Objects.requireNonNull(errorResponse.getResponseMessage()));
          }

        } else {
          // A null list and an empty list both fall to the else branch. One error "Invalid" with
          // code 422 gives showError("Invalid\n", 422).
          if (errorResponse.getError() != null && errorResponse.getError().size() > 0) {

            final ApiListener defaultView = presenter.view;
            if (defaultView != null) {

              final List<ErrorResponse> errors = errorResponse.getError();
              String errorMessage = "";
              final int size = errors.size();
              for (int i = 0; i < size; i++) {
                errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
              }
              // A null code here throws NullPointerException, which escapes the handlers below.
              defaultView.showError(errorMessage, Objects.requireNonNull(errorResponse.getResponseCode()));
            }
          } else {

            final ApiListener view = presenter.view;
            if (view != null) {

              // 500 is reported whatever the actual HTTP status was.
              view.showError(String.valueOf(errorResponse.getResponseMessage()), 500);
            }
          }
        }
      } catch (final IOException error) {

        // An IOException can only come from reading the error body with string().
        final ApiListener errorView = presenter.view;
        if (errorView != null) {

          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (final JsonSyntaxException syntaxException) {

        final ApiListener errorView = presenter.view;
        if (errorView != null) {

          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      } catch (final JsonParseException parseException) {

        final ApiListener errorView = presenter.view;
        if (errorView != null) {

          errorView.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
        }
      }
    }
  }

  /**
   * Retrofit calls this when no HTTP response was received or handling the call failed.
   */
  @Override
  public void onFailure(Call<DeliveryAddressResponse> call, Throwable t) {

    // call and t are never read; every failure becomes the same showNetworkError call.
    final ApiListener apiListener = presenter.view;
    if (apiListener != null) {

      apiListener.showNetworkError();
    }
  }
}
