/*
 * Turns a finished compare-product call into at most one view notification. onResponse first lets
 * CommonUtils.isSuccessfulResponse choose the path. On the body path, the body's responseCode
 * selects onCompareProduct, showError, showMessage or onRequestFailed. On the other path, the
 * error body is parsed into a BaseResponse and reported through showMessage or showError, or
 * through a fixed resource string when reading or parsing fails. onFailure covers transport
 * failures. The only shared state is the view field on the presenter.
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
import com.pelnolia.ecommerce.network.response.ecommerce.CompareProductResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CompareProductCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the compare-product request. Its code handling matches the register
 * callback. Each branch reads presenter.view again and ignores the result when it is null.
 */
public final class CompareProductResponseCallback implements Callback<CompareProductResponse> {
    /**
     * Source of the view for every callback. No view reference is kept here, so the callback
     * always follows whatever view the view model holds when a response arrives.
     */
    public final CompareProductViewModel presenter;

    public CompareProductResponseCallback(CompareProductViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CompareProductResponse> call, Response<CompareProductResponse> response) {
        // Chooses between the body path and the error-body path below. The decision rests entirely
        // on CommonUtils.isSuccessfulResponse, so neither branch inspects the HTTP status itself.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            CompareProductResponse commetsResponse = response.body();
            // A successful response without a body throws NullPointerException here.
            Intrinsics.checkNotNull(commetsResponse);
            // The code is a boxed Integer, and == against an int literal unboxes it, which would
            // throw on null. That is why every test below checks for null first.
            Integer responseCode = commetsResponse.getResponseCode();
            // Only code 1 reaches onCompareProduct. A null code skips every test below and falls
            // to the final else.
            if (responseCode != null && responseCode == 1) {
                CompareProductCallback view = presenter.view;
                if (view != null) {
                    String responseMessages = commetsResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessages);
                    // The view receives both the message and the full response object, so it can
                    // read the result from the same instance that carried the message.
                    view.onCompareProduct(responseMessages, commetsResponse);
                }
            } else {
                if (responseCode != null && responseCode == -1) {
                  ApiListener view = presenter.view;
                    if (view != null) {
                        String responseMessages = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessages);
                        // Code -1 passes the message together with the code itself to showError.
                        view.showError(responseMessages, responseCode);
                    }
                } else if (responseCode != null && responseCode == 1048) {
                  ApiListener view = presenter.view;
                    if (view != null) {
                        String message = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        // Code 1048 goes to showMessage instead of showError, and no code is
                        // passed along.
                        view.showMessage(message);
                    }
                } else if (responseCode != null && responseCode == 1174) {
                    // Code 1174 hands only the message to onRequestFailed; the code is dropped.
                    BaseCallback view = presenter.view;
                    if (view != null) {
                        String msg = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(msg);
                        ((BaseCallback) view).onRequestFailed(msg);
                    }
                } else if (responseCode != null && responseCode == 1000) {
                    // Code 1000 joins all error entries, each ending in a newline: "x" and "y"
                    // become "x\ny\n". A null error list is handled like an empty one.
                    String errorMessage;
                    try {
                      ApiListener view = presenter.view;
                        // The null-list, empty-list and non-empty-list cases each call showError
                        // at most once.
                        if (commetsResponse.getError() != null) {
                            if (commetsResponse.getError().size() > 0) {
                                if (view != null) {
                                    errorMessage = "";
                                    List<ErrorResponse> data = commetsResponse.getError();
                                    Iterator<ErrorResponse> iterator = data.iterator();
                                    while (iterator.hasNext()) {
                                        ErrorResponse error_response = iterator.next();
                                        // String concatenation writes a null entry message as
                                        // "null".
                                        errorMessage = errorMessage + error_response.getErrorMessage() + "\n";
                                    }
                                    // responseCode is 1000 whenever this line is reached, so the
                                    // joined text is always reported with 1000.
                                    view.showError(errorMessage, responseCode);
                                }
                            } else {
                                if (view != null) {
                                    // An empty list shows the top-level message, with "null" when
                                    // it is missing, instead of throwing.
                                    view.showError(String.valueOf(commetsResponse.getResponseMessage()), 1000);
                                }
                            }
                        } else {
                            if (view != null) {
                                // A missing list is reported like an empty one: the top-level
                                // message with a fixed 1000.
                                view.showError(String.valueOf(commetsResponse.getResponseMessage()), 1000);
                            }
                        }
                    } catch (Exception e) {
                        // failures while reporting the error list are ignored
                    }
                } else {
                  // All remaining codes end here, null included; checkNotNull(responseCode) then
                  // throws NullPointerException.
                  ApiListener view = presenter.view;
                    if (view != null) {
                        String responseMessages = commetsResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessages);
                        Intrinsics.checkNotNull(responseCode);
                        view.showError(responseMessages, responseCode);
                    }
                }
            }

        } else {
          ApiListener view;
            // A new default Gson is created for each error response and used only to map the error
            // body onto BaseResponse.
            Gson gson = new Gson();
            try {
                // The error body is turned into a string once, since an OkHttp body can be read
                // only once.
                ResponseBody errorBody = response.errorBody();
                // A missing error body throws NullPointerException here, and none of the catches
                // below handle it.
                Intrinsics.checkNotNull(errorBody);
                // string() reads the whole body. A read failure raises IOException, which ends in
                // the no_active_connection branch.
                String json = errorBody.string();
                // parseString reads the text as one JSON value. Malformed text raises
                // JsonSyntaxException, which is caught below.
                JsonElement je1 = JsonParser.parseString(json);
                BaseResponse baseResponse = gson.fromJson(je1, BaseResponse.class);
                if (baseResponse == null) {
                    // Gson returns null when the body parses to JSON null. Throwing here sends
                    // that case to the same fallback message as a parse failure.
                    throw new JsonParseException("Empty error body");
                }
                // The code stays boxed. It is read once here and reused for both the 1048 test and
                // the error-list report.
                Integer errorCode = baseResponse.getResponseCode();
                // Code 1048 in the error body is shown as a message.
                if (errorCode != null && errorCode == 1048) {
                    view = presenter.view;
                    if (view != null) {
                        String message = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        // Code 1048 in the error body is handled like 1048 in a successful body:
                        // message only, through showMessage.
                        view.showMessage(message);
                    }
                } else if (baseResponse.getError() != null) {
                    // Joined entries are shown with the body's own code. A null code throws
                    // NullPointerException, which none of the catches below handle.
                    if (baseResponse.getError().size() > 0) {
                        view = presenter.view;
                        if (view != null) {
                            String errorList = "";
                            for (ErrorResponse errorResponse : baseResponse.getError()) {
                                errorList = errorList + errorResponse.getErrorMessage() + "\n";
                            }
                            Intrinsics.checkNotNull(errorCode);
                            // Example: entries "a" and "b" with code 1000 produce
                            // showError("a\nb\n", 1000).
                            view.showError(errorList, errorCode);
                        }
                    } else {
                        view = presenter.view;
                        if (view != null) {
                            // An empty list is treated like a missing one, with the top-level
                            // message and code 500. String.valueOf writes a missing message as
                            // "null".
                            view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    // Without an error list, the top-level message is shown with a fixed code of
                    // 500.
                    view = presenter.view;
                    if (view != null) {
                        view.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                // Failures while reading or parsing the body all show the no_active_connection
                // string with code 500.
                view = presenter.view;
                if (view != null) {
                    // The text comes from the application context's string resources, so no
                    // activity context is needed to build it.
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonSyntaxException j) {
                // JsonSyntaxException is a subclass of JsonParseException. Its catch must come
                // first, or it becomes unreachable and the file does not compile.
                view = presenter.view;
                if (view != null) {
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            } catch (JsonParseException j) {
                // Other JsonParseException subtypes land here. All three catches make the same
                // view call.
                view = presenter.view;
                if (view != null) {
                    view.showError(ProOneApp.context().getString(R.string.no_active_connection), 500);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<CompareProductResponse> call, Throwable t) {
        // The Throwable is not examined; every transport failure becomes showNetworkError.
        ApiListener view = presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
    }
}
