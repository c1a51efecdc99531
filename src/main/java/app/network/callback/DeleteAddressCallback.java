/*
 * Turns the result of the delete-address request into calls on the presenter's view, which is read
 * afresh in each branch and skipped when null. Retrofit calls onFailure when no response arrived
 * and onResponse otherwise, and onResponse splits on CommonUtils.isSuccessfulResponse. A
 * successful body is dispatched on its response code: 1 reports the deletion, 1048 shows a plain
 * message, 1174 reports a failed request, 1000 shows the joined field errors, and -1 or any other
 * code shows the message with that code. An unsuccessful response has its error body parsed as a
 * BaseResponse, and read or parse failures show a localized no-connection error with code 500.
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
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.DeliveryAddressCallback;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use for handling the response received
 * by calling delete address api
 */
public final class DeleteAddressCallback implements Callback<DeleteAddressResponse> {

    /**
     * Owner of the view that receives every outcome; the same view reference is used as a
     * DeliveryAddressCallback, an ApiListener and a BaseCallback.
     */
    public final DeliveryAddressApiViewModel presenter;

    public DeleteAddressCallback(DeliveryAddressApiViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<DeleteAddressResponse> call, Throwable t) {
        // No response arrived, so only the generic network error is shown and the Throwable is not
        // inspected.
        ApiListener view = presenter.view;
        if (view != null) {
            view.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<DeleteAddressResponse> call, Response<DeleteAddressResponse> response) {
        String message;
        // When the helper reports failure, the error-body branch at the end handles the response
        // instead.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            Object o = response.body();
            // A successful response must carry a body; checkNotNull throws if it is null rather
            // than letting the cast pass a null on.
            Intrinsics.checkNotNull(o);
            DeleteAddressResponse deleteAddressResponse = (DeleteAddressResponse) o;
            // Each code test checks for null before unboxing, so a missing code fails every test
            // and reaches the final else branch.
            if (deleteAddressResponse.getResponseCode() != null && deleteAddressResponse.getResponseCode() == 1) {
                DeliveryAddressCallback view = presenter.view;
                if (view != null) {
                    String statusCode = deleteAddressResponse.getResponseMessage();
                    // The message is required here; a null message throws before onAddressDeleted
                    // is called.
                    Intrinsics.checkNotNull(statusCode);
                    view.onAddressDeleted(statusCode, deleteAddressResponse);
                }
            } else {
                if (deleteAddressResponse.getResponseCode() != null && deleteAddressResponse.getResponseCode() == -1) {
                    ApiListener view = presenter.view;
                    if (view != null) {
                        message = deleteAddressResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        Integer responseCode = deleteAddressResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCode);
                        view.showError(message, responseCode);
                    }
                } else {
                    if (deleteAddressResponse.getResponseCode() != null && deleteAddressResponse.getResponseCode() == 1048) {
                        ApiListener view = presenter.view;
                        if (view != null) {
                            String str = deleteAddressResponse.getResponseMessage();
                            Intrinsics.checkNotNull(str);
                            view.showMessage(str);
                        }
                    } else {
                        // Code 1174 goes to onRequestFailed with only the message, not to
                        // showError with a code.
                        if (deleteAddressResponse.getResponseCode() != null && deleteAddressResponse.getResponseCode() == 1174) {
                            BaseCallback view = presenter.view;
                            if (view != null) {
                                String errorMessage = deleteAddressResponse.getResponseMessage();
                                Intrinsics.checkNotNull(errorMessage);
                                view.onRequestFailed(errorMessage);
                            }
                        } else {
                            // Code 1000 carries a list of field errors, and reading and joining
                            // that list sits inside the try block.
                            if (deleteAddressResponse.getResponseCode() != null && deleteAddressResponse.getResponseCode() == 1000) {
                                try {
                                    if (deleteAddressResponse.getError() != null) {
                                        if (deleteAddressResponse.getError().size() > 0) {
                                            ApiListener view = presenter.view;
                                            if (view != null) {
                                                List<ErrorResponse> list = deleteAddressResponse.getError();
                                                String errMsg = "";
                                                // Every error message is followed by a newline, so
                                                // messages "A" and "B" give "A\nB\n", trailing
                                                // newline included.
                                                for (int i = 0; i < list.size(); i++) {
                                                    errMsg = errMsg + list.get(i).getErrorMessage() + "\n";
                                                }
                                                String str = errMsg;
                                                Integer responseCode = deleteAddressResponse.getResponseCode();
                                                Intrinsics.checkNotNull(responseCode);
                                                view.showError(str, responseCode);
                                            }
                                        } else {
                                            // An empty list falls back to the top-level message
                                            // with the fixed code 1000; String.valueOf turns a
                                            // null message into the text "null" instead of
                                            // throwing.
                                            ApiListener view = presenter.view;
                                            if (view != null) {
                                                String msg = String.valueOf(deleteAddressResponse.getResponseMessage());
                                                view.showError(msg, 1000);
                                            }
                                        }
                                    } else {
                                        ApiListener view = presenter.view;
                                        if (view != null) {
                                            String msg = String.valueOf(deleteAddressResponse.getResponseMessage());
                                            view.showError(msg, 1000);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // Any remaining code is shown with its own value; a missing code
                                // also lands here and throws at the second checkNotNull.
                                ApiListener view = presenter.view;
                                if (view != null) {
                                    message = deleteAddressResponse.getResponseMessage();
                                    Intrinsics.checkNotNull(message);
                                    Integer responseCode = deleteAddressResponse.getResponseCode();
                                    Intrinsics.checkNotNull(responseCode);
                                    view.showError(message, responseCode);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            try {
                Gson gson1 = new Gson();
                // The error body is read once as a string; a null body makes requireNonNull throw,
                // and a failed read raises IOException, handled below.
                String errorString = Objects.requireNonNull(response.errorBody()).string();
                // Parsing to a tree first means malformed text raises JsonSyntaxException from
                // JsonParser before Gson maps any fields.
                BaseResponse baseResponse = gson1.fromJson(JsonParser.parseString(errorString), BaseResponse.class);
                // Text that parses to JSON null makes fromJson return null; throwing
                // JsonParseException sends that case to the same no-connection fallback as other
                // parse errors.
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                String errMsg;
                // The two nested tests send codes 1048 and 1174 to the showMessage call at the
                // end: code 1174, for example, passes this test, fails the next one and drops out
                // of both blocks.
                if (baseResponse.getResponseCode() == null || baseResponse.getResponseCode() != 1048) {
                    if (baseResponse.getResponseCode() == null || baseResponse.getResponseCode() != 1174) {
                        // Other codes show the joined error list with the body's own code, or the
                        // top-level message with code 500 when the list is missing or empty.
                        if (baseResponse.getError() != null) {
                            if (baseResponse.getError().size() > 0) {
                                ApiListener view = presenter.view;
                                if (view == null) {
                                    return;
                                }

                                errMsg = "";
                                List<ErrorResponse> list = baseResponse.getError();

                                for (int i = 0; i < list.size(); i++) {
                                    errMsg = errMsg + list.get(i).getErrorMessage() + "\n";
                                }

                                String errorString1 = errMsg;
                                Integer responseCode = baseResponse.getResponseCode();
                                // The code must be present when the list has entries; a body with
                                // errors but no code throws here.
                                Intrinsics.checkNotNull(responseCode);
                                view.showError(errorString1, responseCode);
                                return;
                            }

                            ApiListener view = presenter.view;
                            if (view == null) {
                                return;
                            }
                            errMsg = String.valueOf(baseResponse.getResponseMessage());
                            view.showError(errMsg, 500);
                            return;
                        }

                        ApiListener view = presenter.view;
                        if (view == null) {
                            return;
                        }
                        errMsg = String.valueOf(baseResponse.getResponseMessage());
                        view.showError(errMsg, 500);
                        return;
                    }
                }

                // Reached only for codes 1048 and 1174, which show the message without an error
                // code; a null message throws.
                ApiListener view = presenter.view;
                if (view != null) {
                    String statusCode = baseResponse.getResponseMessage();
                    Intrinsics.checkNotNull(statusCode);
                    view.showMessage(statusCode);
                }
            } catch (IOException e) {
                ApiListener view = presenter.view;
                if (view != null) {
                    String string = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener view = presenter.view;
                if (view != null) {
                    String string1 = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(string1, 500);
                }
            } catch (JsonParseException e) {
                ApiListener view = presenter.view;
                if (view != null) {
                    String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                    view.showError(string2, 500);
                }
            }

        }
    }
}
