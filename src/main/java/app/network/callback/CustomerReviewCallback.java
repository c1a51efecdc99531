/*
 * Routes the result of a customer review list request to the listener kept in the view model's
 * repository field. Retrofit calls onFailure when no HTTP response arrives and onResponse when one
 * does. onResponse splits first on the HTTP status and then on the numeric response code in the
 * body, calling one listener method per case. A failed status has its raw error body decoded into
 * a BaseResponse by hand and dispatched the same way, with 500 as the fallback code. The only
 * state is the view model reference, whose repository is read again at every dispatch.
 */
package app.network.callback;

import app.net.listener.ApiListener;
import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.ProductDetailCallback;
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
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerReviewListResponse;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomerReviewCallback implements Callback<CustomerReviewListResponse> {

    /**
     * The view model whose repository field receives every outcome. That field is used as an
     * ApiListener, a ProductDetailCallback and a BaseCallback, so its type must fit all three, and
     * each dispatch skips the call when it is null.
     */
    public final ValidationViewModel presenter;

    public CustomerReviewCallback(ValidationViewModel presenter) {
         this.presenter = presenter;
    }

    /**
     * Retrofit calls this when the call could not complete or its response could not be processed.
     * t is ignored, so every cause ends in the same showNetworkError call.
     */
    @Override
    public void onFailure(Call<CustomerReviewListResponse> call, Throwable t) {
        ApiListener apiListener= presenter.repository;
        if (apiListener != null) {
            apiListener.showNetworkError();
        }
    }

    /**
     * Retrofit calls this for any HTTP response, 4xx and 5xx included. isSuccessful holds only for
     * status 200 to 299, and only then is the payload in body() rather than errorBody().
     */
    @Override
    public void onResponse(Call<CustomerReviewListResponse> call, Response<CustomerReviewListResponse> response) {
        if (response.isSuccessful()) {
            CustomerReviewListResponse customerReviewResponse = response.body();
            // Throws a NullPointerException if a 2xx response carried no body, and nothing in this
            // method catches it.
            Intrinsics.checkNotNull(customerReviewResponse);
            // The code is a nullable Integer, so each test below checks for null before unboxing.
            // For example, 1174 fails the checks for 1, -1 and 1048 and reaches onRequestFailed.
            Integer responseCode = customerReviewResponse.getResponseCode();
            // Code 1 is the only branch that hands the whole response object to the listener; the
            // others pass text, some with a code.
            if (responseCode != null && responseCode == 1) {
                ProductDetailCallback apiListener10= presenter.repository;
                if (apiListener10 != null) {
                    apiListener10.onCustomerReviewList(customerReviewResponse);
                }
            } else if (responseCode != null && responseCode == -1) {
                ApiListener apiListener= presenter.repository;
                if (apiListener != null) {
                    String message = customerReviewResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    Integer code = customerReviewResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener.showError(message, code);
                }
            } else if (responseCode != null && responseCode == 1048) {
                ApiListener apiListener2= presenter.repository;
                if (apiListener2 != null) {
                    String message = customerReviewResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    apiListener2.showMessage(message);
                }
            } else if (responseCode != null && responseCode == 1174) {
                BaseCallback apiListener4= presenter.repository;
                if (apiListener4 != null) {
                    String message = customerReviewResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    apiListener4.onRequestFailed(message);
                }
            } else if (responseCode == null || responseCode != 1000) {
                ApiListener apiListener13= presenter.repository;
                if (apiListener13 != null) {
                    String message = customerReviewResponse.getResponseMessage();
                    Intrinsics.checkNotNull(message);
                    Integer code = customerReviewResponse.getResponseCode();
                    Intrinsics.checkNotNull(code);
                    apiListener13.showError(message, code);
                }
            } else {
                // Reached only for code 1000. A null error list counts as an empty one, and any
                // exception inside this block is swallowed.
                try {
                    if (customerReviewResponse.getError() != null) {
                        if (customerReviewResponse.getError().size() > 0) {
                            ApiListener apiListener6= presenter.repository;
                            if (apiListener6 != null) {
                                List<ErrorResponse> errors = customerReviewResponse.getError();
                                String errorMessage = "";
                                int size = errors.size();
                                // Each message is followed by a newline, so messages A and B give
                                // "A\nB\n", trailing newline included.
                                for (int i = 0; i < size; i++) {
                                    errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                                }
                                Integer code = customerReviewResponse.getResponseCode();
                                Intrinsics.checkNotNull(code);
                                apiListener6.showError(errorMessage, code);
                            }
                        } else {
                            ApiListener apiListener15= presenter.repository;
                            if (apiListener15 != null) {
                                // String.valueOf turns a null message into the text "null" instead
                                // of throwing, unlike the checkNotNull calls in the branches
                                // above.
                                apiListener15.showError(String.valueOf(customerReviewResponse.getResponseMessage()), 1000);
                            }
                        }
                    } else {
                        ApiListener apiListener15= presenter.repository;
                        if (apiListener15 != null) {
                            apiListener15.showError(String.valueOf(customerReviewResponse.getResponseMessage()), 1000);
                        }
                    }
                } catch (Exception e) {
                }
            }

        } else {
            // Any failure to read or decode the error body ends in one of the three catches at the
            // end, which all show the no_active_connection string with code 500.
            try {
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                // Reads the whole error body into a string. OkHttp lets a body be consumed only
                // once, and an IOException here goes to the first catch.
                String parsedString = errorBody.string();
                StringReader reader = new StringReader(parsedString);
                JsonElement jsonElement;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    // A JSON null skips the trailing-content check. peek can itself throw
                    // MalformedJsonException, which is rewrapped below.
                    jsonElement = JsonParser.parseReader(jsonReader);
                    // the error body must hold exactly one JSON value
                    if (!(jsonElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
                // A body that is the JSON literal null yields a null object here. It is turned
                // into an exception so that it ends in the same fallback as an unreadable body.
                BaseResponse baseResponse = new Gson().fromJson(jsonElement, BaseResponse.class);
                if (baseResponse == null) {
                    throw new JsonParseException("Empty error body");
                }
                Integer errorCode = baseResponse.getResponseCode();
                // 1048 is tested before the error list, so such a body shows only its message even
                // if it also carries errors.
                if (errorCode != null && errorCode == 1048) {

                    ApiListener apiListener6= presenter.repository;
                    if (apiListener6 != null) {
                        String message = baseResponse.getResponseMessage();
                        Intrinsics.checkNotNull(message);
                        apiListener6.showMessage(message);
                    }
                } else if ( baseResponse.getError() != null) {
                    if (baseResponse.getError().size() > 0) {
                        ApiListener apiListener7= presenter.repository;
                        if (apiListener7 != null) {
                            List<ErrorResponse> errors = baseResponse.getError();
                            String errorMessage = "";
                            int size = errors.size();
                            for (int i = 0; i < size; i++) {
                                errorMessage = errorMessage + errors.get(i).getErrorMessage() + "\n";
                            }
                            Integer code = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(code);
                            apiListener7.showError(errorMessage, code);
                        }
                    } else {
                        ApiListener apiListener8= presenter.repository;
                        if (apiListener8 != null) {
                            // An empty list, like a missing one below, falls back to the message
                            // with code 500. The actual HTTP status is never passed on.
                            apiListener8.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                        }
                    }
                } else {
                    ApiListener apiListener9= presenter.repository;
                    if (apiListener9 != null) {
                        apiListener9.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                    }
                }
            }catch ( IOException e) {
                ApiListener apiListener10= presenter.repository;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }
            catch ( JsonSyntaxException e) {
                // Must stay ahead of the catch for JsonParseException, its superclass, or the
                // compiler rejects this catch as unreachable.
                ApiListener apiListener10= presenter.repository;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }
            catch ( JsonParseException e) {
                // Also catches the JsonIOException from the inner block and the exception thrown
                // for a null body.
                ApiListener apiListener10= presenter.repository;
                if (apiListener10 != null) {
                    String message = ProOneApp.getInstance().getString(R.string.no_active_connection);
                    apiListener10.showError(message, 500);
                }
            }

        }
    }
}
