/*
 * Turns the server's reply to the e-commerce home request into a single call on the delegate held
 * by the given EcommerceHomeViewModel. For a successful reply, the response code decides the
 * outcome: 1 passes the whole EcommerceHomeResponse to onHome, 1048 shows a message, 1174 reports
 * a failed request, 1000 joins error messages, and -1 or any other code goes to showError. For a
 * failed reply, the error body is parsed as a BaseResponse and routed to showMessage or showError.
 * Transport failures reach showNetworkError. The delegate is read from the view model at each use
 * and skipped when null.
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
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceHomeResponse;

import java.io.IOException;
import java.util.List;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeCallback implements Callback<EcommerceHomeResponse> {
    /**
     * Holding the view model rather than its delegate means a delegate set or cleared after this
     * callback is made still takes effect when the reply arrives.
     */
    public final EcommerceHomeViewModel viewModel;

    public HomeCallback(EcommerceHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onResponse(Call<EcommerceHomeResponse> call, Response<EcommerceHomeResponse> response) {
        // Accumulates joined error messages, starting empty so there is no leading separator.
        String errors = "";
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            EcommerceHomeResponse mresponse = response.body();
            Integer code = mresponse.getResponseCode();
            // The code is a boxed Integer, so each test checks for null before unboxing. A null
            // code falls through to the final else.
            if (code != null && code == 1) {
                // Fully qualified because inside this class the simple name HomeCallback means
                // this class, not the delegate's type.
                app.ecommerce.callback.HomeCallback callback = viewModel.delegate;
                if (callback != null) {
                    callback.onHome(mresponse.getResponseMessage(), mresponse);

                }
            }  else if (code != null && code == -1) {
                ApiListener callback = viewModel.delegate;
                if (callback != null) {
                    // For -1 the response's own code is forwarded, so the delegate receives -1.
                    callback.showError(mresponse.getResponseMessage(), mresponse.getResponseCode());
                }
            } else if (code != null && code == 1048) {
                ApiListener delegate = viewModel.delegate;
                if (delegate != null) {
                    delegate.showMessage(mresponse.getResponseMessage());
                }
            } else if (code != null && code == 1174) {
                BaseCallback delegate = viewModel.delegate;
                if (delegate != null) {
                    delegate.onRequestFailed(mresponse.getResponseMessage());
                }
            } else if (code != null && code == 1000) {
                // Any exception thrown in this branch, including one from the delegate's
                // showError, is swallowed and nothing else is shown.
                try {
                    if (mresponse.getError() != null) {
                        int size = mresponse.getError().size();
                        if (size > 0) {
                            ApiListener delegate = viewModel.delegate;
                            if (delegate != null) {
                                // join all error messages, one per line
                                List<ErrorResponse> errorList = mresponse.getError();
                                int count = errorList.size();
                                for (int i = 0; i < count; i++) {
                                    // A trailing newline follows every message, so three messages
                                    // produce a string ending in "\n" with three lines.
                                    errors = errors + errorList.get(i).getErrorMessage() + "\n";
                                }
                                delegate.showError(errors, mresponse.getResponseCode());
                            }
                        } else {
                            ApiListener delegate = viewModel.delegate;
                            if (delegate != null) {
                                // An empty error list falls back to the response message with the
                                // fixed code 1000.
                                delegate.showError(String.valueOf(mresponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener delegate = viewModel.delegate;
                        if (delegate != null) {
                            delegate.showError(String.valueOf(mresponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Unlisted codes, and a null code, reach showError with the message and code
                // unchanged.
                ApiListener delegate = viewModel.delegate;
                if (delegate != null) {
                    delegate.showError(mresponse.getResponseMessage(), mresponse.getResponseCode());
                }
            }

        } else {
            try {
                // the error body is read as a BaseResponse
                JsonParser parser = new JsonParser();
                // string() reads and consumes the raw error body. An IOException while reading
                // goes to the first catch below.
                JsonElement element = parser.parse(response.errorBody().string());
                Gson gson = new Gson();
                BaseResponse mresponse = gson.fromJson(element, BaseResponse.class);
                // A body that parses to JSON null makes fromJson return null, so it is raised as a
                // parse error and shown like malformed JSON.
                if (mresponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer code = mresponse.getResponseCode();
                // Only 1048 goes to showMessage from the error body. A 1174 here falls through to the
                // error-list checks.
                if (code != null && code == 1048) {
                    ApiListener delegate = viewModel.delegate;
                    if (delegate != null) {
                        delegate.showMessage(mresponse.getResponseMessage());
                    }
                } else if (mresponse.getError() != null) {
                    if (mresponse.getError().size() > 0) {
                        ApiListener delegate = viewModel.delegate;
                        if (delegate != null) {
                            List<ErrorResponse> errorList = mresponse.getError();
                            int count = errorList.size();
                            for (int i = 0; i < count; i++) {
                                errors = errors + errorList.get(i).getErrorMessage() + "\n";
                            }
                            // The body's own response code is forwarded here, which can differ
                            // from the HTTP status.
                            delegate.showError(errors, mresponse.getResponseCode());
                        }
                    } else {
                        ApiListener delegate = viewModel.delegate;
                        if (delegate != null) {
                            // With no error entries, the message is shown with the fixed code 500.
                            delegate.showError(String.valueOf(mresponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener delegate = viewModel.delegate;
                    if (delegate != null) {
                        delegate.showError(String.valueOf(mresponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener callback = viewModel.delegate;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener callback = viewModel.delegate;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException e) {
                ApiListener callback = viewModel.delegate;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * Any transport failure calls only showNetworkError(), passing no details.
     */
    @Override public void onFailure(Call<EcommerceHomeResponse> call, Throwable t) {
        // Reads the delegate at the moment of failure, so a delegate cleared earlier receives
        // nothing.
        ApiListener delegate = viewModel.delegate;
        if (delegate != null) {
            delegate.showNetworkError();
        }
    }
}
