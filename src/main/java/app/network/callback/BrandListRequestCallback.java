/*
 * Turns the result of a brand-list request into calls on presenter.view, which serves as
 * BrandListCallback, ApiListener or BaseCallback depending on the branch. For an accepted
 * response, the body's responseCode picks the route: 1 delivers the list, 1048 shows a message,
 * 1174 reports onRequestFailed, 1000 joins the error list into one text, and -1 or any other code
 * becomes showError with that code. For a rejected response, the error body is read into a string,
 * parsed as one JSON document, mapped to BaseResponse, and reported as a message for 1048 or 1174
 * or as an error otherwise. Read or parse failures end as the no_active_connection text with code
 * 500.
 */
package app.network.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BrandListResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import app.ecommerce.callback.BrandListCallback;
import app.ecommerce.callback.BaseCallback;
import app.helpers.CommonUtils;
import app.net.listener.ApiListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a brand-list response or failure to presenter.view. Each branch is skipped when the view
 * is null.
 */
public final class BrandListRequestCallback implements Callback<BrandListResponse> {
    /**
     * Only the view field is read, afresh before each report, so a view cleared mid-request drops
     * the report.
     */
    public final EcommerceClientViewModel presenter;

    public BrandListRequestCallback(EcommerceClientViewModel nBrandListPresenter) {
        this.presenter = nBrandListPresenter;
    }

    @Override
    public void onFailure(Call<BrandListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ApiListener apiListener = this.presenter.view;
        if (apiListener != null) {
            // Every transport failure maps to the same generic network error.
            apiListener.showNetworkError();
        }
    }

    @Override
    public void onResponse(Call<BrandListResponse> call, Response<BrandListResponse> response) {
        // Only a status accepted by the helper reads response.body(); everything else goes to the
        // error-body path.
        if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
            BrandListResponse nBrandListResponse = (BrandListResponse) response.body();
            // Throws NullPointerException when the body is null, for example on a 204 reply.
            Intrinsics.checkNotNull(nBrandListResponse);
            Integer responseCode = nBrandListResponse.getResponseCode();
            // A null responseCode reaches the final else, where checkNotNull(code) throws. With no
            // 1287 branch here, 1287 also lands there as a plain error.
            if (responseCode != null && responseCode == 1) {
                BrandListCallback brandListResultCallback = this.presenter.view;
                if (brandListResultCallback != null) {
                    String responseMessage = nBrandListResponse.getResponseMessage();
                    // A success reply without a message throws instead of reaching the view.
                    Intrinsics.checkNotNull(responseMessage);
                    // The whole response goes to onBrandList along with its message.
                    brandListResultCallback.onBrandList(responseMessage, nBrandListResponse);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nBrandListResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = nBrandListResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nBrandListResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    apiListener.showMessage(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback sessionExpiryCallback = this.presenter.view;
                if (sessionExpiryCallback != null) {
                    String responseMessage = nBrandListResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    sessionExpiryCallback.onRequestFailed(responseMessage);
                }
            } else if (responseCode != null && responseCode == 1000) {
                // Exceptions in the 1000 branch are swallowed, and the view then gets no call. A
                // null error list is handled like an empty one.
                try {
                    if (nBrandListResponse.getError() != null) {
                        if (nBrandListResponse.getError().size() > 0) {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                List<ErrorResponse> list = nBrandListResponse.getError();
                                // The list was checked non-null just above, so this check cannot
                                // fail here.
                                Intrinsics.checkNotNullParameter(list, "list");
                                StringBuilder sb = new StringBuilder();
                                // Messages are joined with trailing newlines: ["a", "b"] gives
                                // "a\nb\n". A null message appends "null".
                                for (ErrorResponse errorResponse : list) {
                                    sb.append(errorResponse.getErrorMessage()).append("\n");
                                }
                                // The code is always 1000 in this branch, so the joined text is
                                // shown with code 1000.
                                Integer code = nBrandListResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener.showError(sb.toString(), code);
                            }
                        } else {
                            ApiListener apiListener = this.presenter.view;
                            if (apiListener != null) {
                                // String.valueOf turns a missing message into "null". The code is
                                // fixed at 1000.
                                apiListener.showError(String.valueOf(nBrandListResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            apiListener.showError(String.valueOf(nBrandListResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // For example, code 2 with message "Closed" gives showError("Closed", 2).
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String responseMessage = nBrandListResponse.getResponseMessage();
                    Intrinsics.checkNotNull(responseMessage);
                    Integer code = nBrandListResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(responseMessage, code);
                }
            }
        } else {
            try {
                ResponseBody errorBody = response.errorBody();
                // A null error body throws NullPointerException, which none of the catch clauses
                // covers.
                Intrinsics.checkNotNull(errorBody);
                // string() consumes the error body, so it cannot be read twice.
                StringReader reader = new StringReader(errorBody.string());
                JsonElement fromJson;
                // The inner try only converts low-level reader exceptions, and the Gson exceptions
                // it throws pass to the outer handlers.
                try {
                    JsonReader nJsonReader = new JsonReader(reader);
                    // Gson's parseReader reads one top-level value, and an empty body comes back
                    // as JsonNull rather than throwing.
                    fromJson = JsonParser.parseReader(nJsonReader);
                    // Rejects trailing content such as "{}x". A bare JSON null skips this check.
                    if (!(fromJson instanceof JsonNull) && nJsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // Gson maps JsonNull to null, so an empty or literal null body ends at the throw
                // below.
                BaseResponse baseResponse = new Gson().fromJson(fromJson, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonSyntaxException("Empty error body.");
                }
                // This code chooses between showMessage and showError. The 1 and -1 routes of the
                // success path do not exist here, so a code of 1 in an error body is treated like
                // any other.
                Integer responseCode = baseResponse.getResponseCode();

                // Unlike the success path, 1174 here shows a plain message rather than a
                // session-expiry call.
                if (responseCode != null && (responseCode == 1048 || responseCode == 1174)) {
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener != null) {
                        String responseMessage = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        // A missing message throws here instead of showing "null", unlike the
                        // showError branches below.
                        apiListener.showMessage(responseMessage);
                    }
                } else if (baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            List<ErrorResponse> list = baseResponse.getError();
                            Intrinsics.checkNotNullParameter(list, "list");
                            StringBuilder sb = new StringBuilder();
                            // This joins the same way as the 1000 branch, so each message ends
                            // with a newline.
                            for (ErrorResponse errorResponse : list) {
                                sb.append(errorResponse.getErrorMessage()).append("\n");
                            }
                            // A null code throws here, and NullPointerException is not one of the
                            // caught types.
                            Integer code = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);
                            apiListener.showError(sb.toString(), code);
                        }
                    } else {
                        ApiListener apiListener = this.presenter.view;
                        if (apiListener != null) {
                            // With an empty error list, 500 is used as the code.
                            apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener = this.presenter.view;
                    if (apiListener != null) {
                        // With no error list, responseMessage is shown with code 500, and a
                        // missing message shows as "null".
                        apiListener.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            } catch (IOException e) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    // Read failures and malformed JSON all show the no-connection text with code
                    // 500.
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            } catch (JsonSyntaxException e) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            } catch (JsonParseException e) {
                ApiListener apiListener = this.presenter.view;
                if (apiListener != null) {
                    String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                    apiListener.showError(string, 500);
                }
            }
        }
    }
}
