/*
 * Turns the outcome of an order-detail request into at most one call on the view held by the
 * presenter. A 2xx reply is dispatched on the code inside its typed body. A non-2xx reply has its
 * raw error body decoded as a generic BaseResponse. A transport failure goes straight to the
 * network-error hook. Both reply paths share combineError to flatten a list of field errors into
 * one string, and the view is reread from the presenter at every call site, so clearing it at any
 * moment silences the callback instead of failing.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the order-detail response to presenter.view. The view may be null, so every call is
 * guarded, and with no view the result is dropped.
 */
public final class GetOrderDetailCallback implements Callback<OrderDetailResponse> {

    /**
     * Used only for its view field; being final, the reference is never replaced during the call.
     */
    public final OrderDetailViewModel presenter;

    /**
     * The presenter must be non-null, because every callback path dereferences it before it checks
     * the view.
     */
    public GetOrderDetailCallback(OrderDetailViewModel ecommerceServiceViewModel2) {
        presenter = ecommerceServiceViewModel2;
    }

    /**
     * Retrofit delivers either this method or onFailure for a call, and every branch below ends in
     * at most one view call.
     */
    @Override
    public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
        // On a non-2xx status Retrofit leaves body() null, so the error body is parsed as a plain
        // BaseResponse instead.
        if (!response.isSuccessful()) {
            try {
                // Reading the body can throw IOException. JsonSyntaxException extends
                // JsonParseException, so its catch must stay first or the later one won't compile.
                // All three show the no-connection text with code 500.
                BaseResponse baseResponse = new Gson().fromJson(JsonParser.parseString(response.errorBody().string()), BaseResponse.class);
                // Gson returns null when the parsed JSON is a JSON null, so that case gets the
                // same no-connection text as an unreadable body.
                if (baseResponse == null) {
                    if (presenter.view != null)
                        presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                    return;
                }
                // The code may be absent from the error body; a null code skips the 1048 test and
                // goes on to the error-list handling.
                Integer responseCode = baseResponse.getResponseCode();

                // Code 1048 is shown as a plain message, the same as the success-path case.
                if (responseCode != null && responseCode.intValue() == 1048) {
                    if (presenter.view != null)
                        presenter.view.showMessage(baseResponse.getResponseMessage());
                } else {
                    // A missing or empty error list falls back to the response message with a
                    // fixed code 500.
                    if (baseResponse.getError() != null) {
                        // Each field error becomes one line of the text, which is reported with
                        // the body's own code rather than the fixed 500 of the fallbacks.
                        if (baseResponse.getError().size() > 0) {
                            if (presenter.view != null)
                                presenter.view.showError(combineError(baseResponse.getError()), baseResponse.getResponseCode());
                        } else {
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    } else {
                        if (presenter.view != null)
                            presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }

            } catch (IOException e) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonSyntaxException es) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            } catch (JsonParseException en) {
                if (presenter.view != null)
                    presenter.view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
            }
        } else {
            OrderDetailResponse baseResponse = response.body();
            Integer responseCode = baseResponse.getResponseCode();

            // a missing code goes to the default branch
            switch (responseCode != null ? responseCode : 0) {
                // Code 1 is the only success code: the whole response goes to onOrderDetail
                // together with its message.
                case 1:
                    if (presenter.view != null)
                        presenter.view.onOrderDetail(baseResponse.getResponseMessage(), baseResponse);
                    break;
                // Code 1287 ends the session; a null message is replaced by an empty string, so
                // onSessionInvalid always receives text.
                case 1287:
                    if (presenter.view != null)
                        presenter.view.onSessionInvalid(baseResponse.getResponseMessage() != null ? baseResponse.getResponseMessage() : "");
                    break;
                // Code 1174 is passed to onRequestFailed instead of going down the error path.
                case 1174:
                    if (presenter.view != null)
                        presenter.view.onRequestFailed(baseResponse.getResponseMessage());
                    break;
                // Code -1 gets the same handling as the default branch, passing the server's own
                // code to showError.
                case -1:
                    if (presenter.view != null)
                        presenter.view.showError(baseResponse.getResponseMessage(), baseResponse.getResponseCode());
                    break;
                // This matches the 1048 handling of the error body, so the outcome does not depend
                // on the HTTP status.
                case 1048:
                    if (presenter.view != null)
                        presenter.view.showMessage(baseResponse.getResponseMessage());
                    break;
                case 1000:
                    // A null error list counts as an empty one, and any exception is swallowed. An
                    // empty list reports code 1000 rather than 500.
                    try {
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                // A non-empty list is joined by combineError and sent with the
                                // body code, which inside this case is always 1000.
                                if (presenter.view != null)
                                    presenter.view.showError(combineError(baseResponse.getError()), baseResponse.getResponseCode());
                            } else {
                                if (presenter.view != null)
                                    presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()), 1000);
                            }
                        } else {
                            if (presenter.view != null)
                                presenter.view.showError(String.valueOf(baseResponse.getResponseMessage()), 1000);
                        }
                    } catch (Exception ex) {

                    }
                    break;
                // Any code not listed above, including a missing one, is shown as an error with
                // the body's message and code.
                default:
                    if (presenter.view != null)
                        presenter.view.showError(baseResponse.getResponseMessage(), baseResponse.getResponseCode());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
        // Transport failures with no response at all go to showNetworkError, not showError.
        if (presenter.view != null)
            presenter.view.showNetworkError();
    }

    // Joins the error messages, one per line.
    private static String combineError(List<ErrorResponse> list) {
        // For messages "A" and "B" this returns "A\nB\n", trailing newline included.
        String message = "";
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // A null message in an entry is appended as the text null, because string
            // concatenation converts it.
            message = message + list.get(i).getErrorMessage() + "\n";
        }
        return message;
    }
}
