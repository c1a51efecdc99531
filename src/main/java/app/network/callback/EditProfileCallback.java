/*
 * Turns the server's reply to a customer-profile edit into a single call on the view held by the
 * given CustomerProfileViewModel. For a successful HTTP reply, the numeric response code picks one
 * of onEditCustomerProfile, showMessage, onRequestFailed or showError. For a failed reply, the
 * error body is parsed with Gson as a BaseResponse and routed to showMessage or showError. A
 * transport failure goes to showNetworkError. Every branch reads the view afresh and skips the
 * call when it is null, so a reply that arrives after the view is gone is dropped.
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
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse;

import java.io.IOException;
import java.util.List;

import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CustomerProfileCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProfileCallback implements Callback<EditCustomerProfileResponse> {
    /**
     * Holding the view model rather than its view means the callback uses whichever view is set
     * when the reply arrives.
     */
    public final CustomerProfileViewModel viewModel;

    public EditProfileCallback(CustomerProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onResponse(Call<EditCustomerProfileResponse> call, Response<EditCustomerProfileResponse> response) {
        // Collects the joined error messages; it starts empty so the first message gets no leading
        // separator.
        String errors = "";
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            EditCustomerProfileResponse mresponse = response.body();
            Integer code = mresponse.getResponseCode();
            // The code is a boxed Integer, so each test checks for null before unboxing. A null
            // code skips every numbered branch and lands in the final else.
            if (code != null && code == 1) {
                // The view field's type can be assigned to CustomerProfileCallback, ApiListener
                // and BaseCallback, as the branches below do.
                CustomerProfileCallback callback = viewModel.view;
                if (callback != null) {
                    callback.onEditCustomerProfile(mresponse.getResponseMessage(), mresponse);
                }
            } else if (code != null && code == -1) {
                ApiListener callback = viewModel.view;
                if (callback != null) {
                    // For -1 the response's own code is passed on, so the view receives -1.
                    callback.showError(mresponse.getResponseMessage(), mresponse.getResponseCode());
                }
            } else if (code != null && code == 1048) {
                ApiListener delegate = viewModel.view;
                if (delegate != null) {
                    delegate.showMessage(mresponse.getResponseMessage());
                }
            } else if (code != null && code == 1174) {
                BaseCallback delegate = viewModel.view;
                if (delegate != null) {
                    delegate.onRequestFailed(mresponse.getResponseMessage());
                }
            } else if (code != null && code == 1000) {
                // Any exception in this branch is caught and dropped, including one thrown by the
                // view's own showError, and the view then gets no further call.
                try {
                    if (mresponse.getError() != null) {
                        int size = mresponse.getError().size();
                        if (size > 0) {
                            ApiListener delegate = viewModel.view;
                            if (delegate != null) {
                                // join all error messages, one per line
                                List<ErrorResponse> errorList = mresponse.getError();
                                int count = errorList.size();
                                for (int i = 0; i < count; i++) {
                                    // Each message is followed by a newline. For example, "Name
                                    // required" and "Email invalid" become "Name required\nEmail
                                    // invalid\n", with the trailing newline kept.
                                    errors = errors + errorList.get(i).getErrorMessage() + "\n";
                                }
                                // The code sent here is the response's code, which is 1000 in this
                                // branch.
                                delegate.showError(errors, mresponse.getResponseCode());
                            }
                        } else {
                            ApiListener delegate = viewModel.view;
                            if (delegate != null) {
                                // With an empty error list, only the response message is shown,
                                // with the fixed code 1000.
                                delegate.showError(String.valueOf(mresponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener delegate = viewModel.view;
                        if (delegate != null) {
                            delegate.showError(String.valueOf(mresponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Any other code, including null and unlisted values, goes to showError with the
                // message and code unchanged.
                ApiListener delegate = viewModel.view;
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
                // A body that parses to JSON null makes fromJson return null, so it is turned into
                // a parse error and handled like malformed JSON.
                if (mresponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer code = mresponse.getResponseCode();
                // In the error body, 1048 and 1174 both go to showMessage. On the success path 1174 goes to
                // onRequestFailed instead.
                if ((code != null && code == 1048) || (code != null && code == 1174)) {
                    ApiListener delegate = viewModel.view;
                    if (delegate != null) {
                        delegate.showMessage(mresponse.getResponseMessage());
                    }
                } else if (mresponse.getError() != null) {
                    if (mresponse.getError().size() > 0) {
                        ApiListener delegate = viewModel.view;
                        if (delegate != null) {
                            List<ErrorResponse> errorList = mresponse.getError();
                            int count = errorList.size();
                            for (int i = 0; i < count; i++) {
                                errors = errors + errorList.get(i).getErrorMessage() + "\n";
                            }
                            // The code passed is the body's own response code, which can differ
                            // from the HTTP status.
                            delegate.showError(errors, mresponse.getResponseCode());
                        }
                    } else {
                        ApiListener delegate = viewModel.view;
                        if (delegate != null) {
                            // With no error entries, the message is shown with the fixed code 500
                            // in place of the body's code.
                            delegate.showError(String.valueOf(mresponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener delegate = viewModel.view;
                    if (delegate != null) {
                        delegate.showError(String.valueOf(mresponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener callback = viewModel.view;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener callback = viewModel.view;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException e) {
                ApiListener callback = viewModel.view;
                if (callback != null) {
                    callback.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    /**
     * Transport failures reach only showNetworkError(), with no message or code.
     */
    @Override public void onFailure(Call<EditCustomerProfileResponse> call, Throwable t) {
        ApiListener delegate = viewModel.view;
        if (delegate != null) {
            delegate.showNetworkError();
        }
    }
}
