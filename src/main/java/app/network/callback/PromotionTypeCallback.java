/*
 * Retrofit callback that turns the promotion-type server reply into calls on the view held by a
 * PromotionViewModel. Non-2xx replies have their raw error body parsed with Gson into a
 * BaseResponse, 2xx replies are dispatched on their response code, and transport failures go
 * straight to showNetworkError. Every view call first checks presenter.view for null, so a reply
 * arriving after the view is cleared is dropped.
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
import com.pelnolia.ecommerce.network.response.ecommerce.PromotionTypeResponse;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PromotionTypeCallback implements Callback<PromotionTypeResponse> {

    /**
     * Set once by the constructor; only its view field is read, and that is rechecked before each
     * use.
     */
    public final PromotionViewModel presenter;

    public PromotionTypeCallback(PromotionViewModel ecommerceServiceViewModel) {
        presenter = ecommerceServiceViewModel;
    }

    @Override
    public void onResponse(Call<PromotionTypeResponse> call, Response<PromotionTypeResponse> response) {
        if (!response.isSuccessful()) {
            try {
                // Reading the body can throw IOException and bad JSON throws JsonSyntaxException;
                // a null result is turned into a JsonParseException so it reaches the same handler
                // as malformed JSON.
                BaseResponse baseResponse = new Gson().fromJson(JsonParser.parseString(response.errorBody().string()), BaseResponse.class);
                if (baseResponse == null)
                    throw new JsonParseException("Empty error body");
                Integer responseCode = baseResponse.getResponseCode();

                // Code 1048 shows a plain message instead of an error, the same handling as case
                // 1048 in the success branch.
                if (responseCode != null && responseCode.intValue() == 1048) {
                    if (presenter.view != null)
                        presenter.view.showMessage(baseResponse.getResponseMessage());
                } else {
                    // A non-empty error list is joined and sent with the server's code; a missing
                    // or empty list sends the message with a fixed 500, and String.valueOf renders
                    // a null message as "null".
                    if (baseResponse.getError() != null) {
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
                // Each of these three failures shows the no-connection string with code 500;
                // JsonSyntaxException extends JsonParseException, so its catch must stay above
                // that one.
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
            // For a successful status the parsed body is read directly and routed by its response
            // code.
            PromotionTypeResponse baseResponse = response.body();
            Integer responseCode = baseResponse.getResponseCode();

            // a missing code goes to the default branch
            switch (responseCode != null ? responseCode : 0) {
                // Code 1 is the only case that hands the whole response to onPromotionType.
                case 1:
                    if (presenter.view != null)
                        presenter.view.onPromotionType(baseResponse.getResponseMessage(), baseResponse);
                    break;
                case 1048:
                    if (presenter.view != null)
                        presenter.view.showMessage(baseResponse.getResponseMessage());
                    break;
                // Code 1174 is reported through onRequestFailed rather than showError.
                case 1174:
                    if (presenter.view != null)
                        presenter.view.onRequestFailed(baseResponse.getResponseMessage());
                    break;
                // Code -1 passes the server's message and code through unchanged, as the default
                // case does.
                case -1:
                    if (presenter.view != null)
                        presenter.view.showError(baseResponse.getResponseMessage(), baseResponse.getResponseCode());
                    break;
                case 1000:
                    // Exceptions are swallowed. An empty or null list
                    // reports 1000, not 500.
                    try {
                        // Unlike the error-body path, a non-empty list here keeps the server's
                        // code, which in this case is 1000.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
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
                // Covers every code not listed above, including a missing code mapped to 0.
                default:
                    if (presenter.view != null)
                        presenter.view.showError(baseResponse.getResponseMessage(), baseResponse.getResponseCode());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<PromotionTypeResponse> call, Throwable t) {
        // Called for failures with no HTTP response; the throwable is ignored and the view only
        // gets the generic network error.
        if (presenter.view != null)
            presenter.view.showNetworkError();
    }

    // Joins the error messages, one per line.
    private static String combineError(List<ErrorResponse> list) {
        // Every message, the last included, is followed by a newline, so ["a", "b"] gives "a\nb\n"
        // and an empty list gives "".
        String message = "";
        int size = list.size();
        for (int i = 0; i < size; i++) {
            message = message + list.get(i).getErrorMessage() + "\n";
        }
        return message;
    }
}
