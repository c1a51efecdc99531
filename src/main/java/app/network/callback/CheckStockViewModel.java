/*
 * Checks stock availability for a cart. The view model builds a Retrofit EcommerceApi in its
 * constructor, checkStock enqueues the request, and the nested CheckStockCallback turns the reply
 * into at most one call on the registered CartCallback view. The callback reads the view field
 * only when the reply arrives, so with no view set every outcome is dropped. Replies that
 * CommonUtils.isSuccessfulResponse accepts are routed by the body's responseCode. Other replies
 * are parsed from the raw error body into a BaseResponse and routed by its code and error list,
 * and read or parse failures show a no-connection error with code 500.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.BaseCallback;
import app.ecommerce.callback.CartCallback;
import app.ecommerce.callback.SessionCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.ApiListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.internal.Streams;
import com.google.gson.stream.MalformedJsonException;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the API client that checkStock uses and the view that CheckStockCallback reads when a
 * reply arrives.
 */
public final class CheckStockViewModel extends AndroidViewModel {

    public EcommerceApi api;
    /**
     * CartCallback must be assignable to ApiListener, SessionCallback and BaseCallback, since the
     * callback stores this field in variables of those types. It stays null until setView runs.
     */
    public CartCallback view;

    public CheckStockViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        // The same logging interceptor instance is handed to the CommonUtils helper at BASIC level
        // and is also added to the builder directly.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();


        OkHttpClient.Builder builderAddInterceptorToClient = CommonUtils.addInterceptorToClient(loggingInterceptor,  HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(builderAddInterceptorToClient);
        // Connect and read waits are both set to 90 seconds for this client.
        builderAddInterceptorToClient.connectTimeout(90L, TimeUnit.SECONDS);
        builderAddInterceptorToClient.readTimeout(90L, TimeUnit.SECONDS);
        builderAddInterceptorToClient.addInterceptor(loggingInterceptor);

        // Adds the interceptor to the client's list and hands back a fresh GsonBuilder
        GsonBuilder builder = CommonUtils.addItemToList(builderAddInterceptorToClient.interceptors(), AcceptJsonInterceptor.instance);
        // Lenient parsing lets the converter accept slightly malformed JSON, such as unquoted
        // names, in successful bodies.
        builder.setLenient();
        Gson gson = builder.create();
        // The Gson converter decodes bodies into the response classes, and the RxJava2 adapter
        // sits beside Retrofit's built-in Call support that checkStock relies on.
        Retrofit.Builder builderNewRetrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Both builders go to CommonUtils.createService, whose result is cast to EcommerceApi and
        // kept for checkStock.
        this.api = (EcommerceApi) CommonUtils.createService(builderAddInterceptorToClient, builderNewRetrofitBuilder, "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }

    /**
     * Replaces the listener for later replies. A reply already in flight goes to whichever view is
     * set when it arrives.
     */
    public final void setView(CartCallback myView) {
        Intrinsics.checkNotNullParameter(myView, "myView");
        this.view = myView;
    }

    /**
     * Sends the request asynchronously, so this method returns before any view call. The result
     * comes back through CheckStockCallback, which Retrofit on Android runs on the main thread.
     */
    public final void checkStock(CheckStockRequest request) {

        Intrinsics.checkNotNullParameter(request, "request");
        this.api.checkStockAvailability(request).enqueue(new CheckStockCallback(this));
    }

    /**
     * Static nested, so it keeps only the explicit view model reference. Every outcome below
     * reaches at most one view method, and none if the view is null.
     */
    private static final class CheckStockCallback implements Callback<CheckStockResponse> {
        final CheckStockViewModel viewModel;

        CheckStockCallback(CheckStockViewModel viewModel) {
            super();
            this.viewModel = viewModel;
        }

        @Override
        public void onFailure(Call<CheckStockResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Transport failures such as lost connectivity or a timeout become showNetworkError,
            // without inspecting t.
            ApiListener apiListener = this.viewModel.view;
            if (apiListener != null) {
                apiListener.showNetworkError();
            }
        }

        @Override
        public void onResponse(Call<CheckStockResponse> call, Response<CheckStockResponse> response) {
            // Replies that CommonUtils.isSuccessfulResponse accepts are routed by the body's
            // responseCode. All others go to the error-body parse below.
            if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                CheckStockResponse checkStockResponse = response.body();
                // A null body throws here, outside any handler in this method.
                Intrinsics.checkNotNull(checkStockResponse);
                Integer responseCode = checkStockResponse.getResponseCode();
                // Code 1 is success: the message and the whole response go to onCheckStock, and a
                // null message throws.
                if (responseCode != null && responseCode == 1) {
                    CartCallback cartCallback2 = this.viewModel.view;
                    if (cartCallback2 != null) {
                        String responseMessage = checkStockResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage);
                        cartCallback2.onCheckStock(responseMessage, checkStockResponse);
                    }
                } else if (responseCode == null || responseCode != -1) {
                    if (responseCode == null || responseCode != 1048) {
                        if (responseCode == null || responseCode != 1174) {
                            if (responseCode == null || responseCode != 1287) {
                                if (responseCode == null || responseCode != 1000) {
                                    // Any other code lands here and shows the message with that
                                    // code. A null code also passes every test above and then
                                    // throws at the checkNotNull below.
                                    ApiListener apiListener3 = this.viewModel.view;
                                    if (apiListener3 != null) {
                                        String responseMessage2 = checkStockResponse.getResponseMessage();
                                        Intrinsics.checkNotNull(responseMessage2);
                                        Integer resultCode = checkStockResponse.getResponseCode();
                                        Intrinsics.checkNotNull(resultCode);
                                        apiListener3.showError(responseMessage2, resultCode);
                                    }
                                } else {
                                    // The catch swallows every exception in this branch, so a null
                                    // message or code here leaves the view unnotified.
                                    try {
                                        // With code 1000, a null error list counts as an empty
                                        // one.
                                        if (checkStockResponse.getError() != null) {
                                            if (checkStockResponse.getError().size() > 0) {
                                                ApiListener apiListener4 = this.viewModel.view;
                                                if (apiListener4 != null) {
                                                    String errorMsg = "";
                                                    List<ErrorResponse> list = checkStockResponse.getError();
                                                    Intrinsics.checkNotNullParameter(list, "list");
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        // Each error message is appended with a trailing
                                                        // newline, and a null message is appended as the
                                                        // text null. Errors A and B give A, newline, B,
                                                        // newline.
                                                        errorMsg = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMsg, list.get(i).getErrorMessage()), "\n");
                                                    }
                                                    Integer errorCode = checkStockResponse.getResponseCode();
                                                    Intrinsics.checkNotNull(errorCode);
                                                    // The joined text is shown with the body's code,
                                                    // which is 1000 on this branch.
                                                    apiListener4.showError(errorMsg, errorCode);
                                                }
                                            } else {
                                                ApiListener apiListener5 = this.viewModel.view;
                                                if (apiListener5 != null) {
                                                    // String.valueOf turns a null top-level message into
                                                    // the text null rather than throwing.
                                                    apiListener5.showError(String.valueOf(checkStockResponse.getResponseMessage()), 1000);
                                                }
                                            }
                                        } else {
                                            ApiListener apiListener5 = this.viewModel.view;
                                            if (apiListener5 != null) {
                                                apiListener5.showError(String.valueOf(checkStockResponse.getResponseMessage()), 1000);
                                            }
                                        }
                                    } catch (Exception exception) {
                                    }
                                }
                            } else {
                                // Code 1287 reports an invalid session. A null message is passed
                                // as an empty string instead of throwing.
                                SessionCallback sessionCallback = this.viewModel.view;
                                if (sessionCallback != null) {
                                    String responseMessage3 = checkStockResponse.getResponseMessage();
                                    if (responseMessage3 == null) {
                                        responseMessage3 = "";
                                    }
                                    sessionCallback.onSessionInvalid(responseMessage3);
                                }
                            }
                        } else {
                            // Code 1174 reports a failed request through BaseCallback.
                            BaseCallback baseCallback = this.viewModel.view;
                            if (baseCallback != null) {
                                String responseMessage4 = checkStockResponse.getResponseMessage();
                                Intrinsics.checkNotNull(responseMessage4);
                                baseCallback.onRequestFailed(responseMessage4);
                            }
                        }
                    } else {
                        // Code 1048 shows the message alone, with no code.
                        ApiListener apiListener = this.viewModel.view;
                        if (apiListener != null) {
                            String responseMessage5 = checkStockResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage5);
                            apiListener.showMessage(responseMessage5);
                        }
                    }
                } else {
                    // Code -1 shows the message with its code.
                    ApiListener apiListener6 = this.viewModel.view;
                    if (apiListener6 != null) {
                        String responseMessage6 = checkStockResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage6);
                        Integer responseCode6 = checkStockResponse.getResponseCode();
                        Intrinsics.checkNotNull(responseCode6);
                        apiListener6.showError(responseMessage6, responseCode6);
                    }
                }
            } else {
                try {
                    // A null error body throws here. The NullPointerException is not one of the
                    // handled types below, so it leaves the method.
                    ResponseBody responseBody = response.errorBody();
                    Intrinsics.checkNotNull(responseBody);
                    // The whole body is read into memory. A read failure is an IOException and
                    // ends in the no-connection message.
                    String errorString = responseBody.string();
                    StringReader stringReader = new StringReader(errorString);
                    JsonElement jsonElement;
                    // The body is parsed as one JSON value and must end there, so trailing text
                    // such as {} x throws JsonSyntaxException. An empty body or the literal null
                    // parses to JsonNull, which skips the end check.
                    try {
                        JsonReader jsonReader = new JsonReader(stringReader);
                        jsonElement = Streams.parse(jsonReader);
                        Objects.requireNonNull(jsonElement);
                        if (!(jsonElement instanceof JsonNull)) {
                            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("Did not consume the entire document.");
                            }
                        }
                    } catch (MalformedJsonException e2) {
                        throw new JsonSyntaxException(e2);
                    } catch (IOException e22) {
                        throw new JsonIOException(e22);
                    } catch (NumberFormatException exception2) {
                        throw new JsonSyntaxException(exception2);
                    }
                    // fromJson returns null for JsonNull, so an empty or null body becomes the
                    // Empty error body exception and the no-connection message.
                    BaseResponse errorJsonResponse = new Gson().fromJson(jsonElement, BaseResponse.class);
                    if (errorJsonResponse == null) {
                        throw new JsonSyntaxException("Empty error body.");
                    }
                    // Codes 1048 and 1174 only show the server's message
                    Integer responseCode7 = errorJsonResponse.getResponseCode();
                    boolean isMessageCode = responseCode7 != null && responseCode7 == 1048;
                    if (!isMessageCode) {
                        Integer responseCode9 = errorJsonResponse.getResponseCode();
                        isMessageCode = responseCode9 != null && responseCode9 == 1174;
                    }
                    if (isMessageCode) {
                        ApiListener apiListener3 = this.viewModel.view;
                        if (apiListener3 != null) {
                            String responseMessage8 = errorJsonResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage8);
                            apiListener3.showMessage(responseMessage8);
                        }
                    } else if (errorJsonResponse.getError() != null) {
                        if (errorJsonResponse.getError().size() > 0) {
                            ApiListener apiListener4 = this.viewModel.view;
                            if (apiListener4 != null) {
                                String errorMsg2 = "";
                                List<ErrorResponse> list2 = errorJsonResponse.getError();
                                Intrinsics.checkNotNullParameter(list2, "list");
                                int size2 = list2.size();
                                for (int i2 = 0; i2 < size2; i2++) {
                                    errorMsg2 = Intrinsics.stringPlus(Intrinsics.stringPlus(errorMsg2, list2.get(i2).getErrorMessage()), "\n");
                                }
                                Integer responseCode11 = errorJsonResponse.getResponseCode();
                                Intrinsics.checkNotNull(responseCode11);
                                apiListener4.showError(errorMsg2, responseCode11);
                            }
                        } else {
                            ApiListener apiListener5 = this.viewModel.view;
                            if (apiListener5 != null) {
                                apiListener5.showError(String.valueOf(errorJsonResponse.getResponseMessage()), 500);
                            }
                        }
                    } else {
                        ApiListener apiListener6 = this.viewModel.view;
                        if (apiListener6 != null) {
                            apiListener6.showError(String.valueOf(errorJsonResponse.getResponseMessage()), 500);
                        }
                    }
                } catch (IOException exception3) {
                    ApiListener apiListener7 = this.viewModel.view;
                    if (apiListener7 != null) {
                        String string2 = ProOneApp.context().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                        apiListener7.showError(string2, 500);
                    }
                } catch (JsonSyntaxException exception4) {
                    ApiListener apiListener8 = this.viewModel.view;
                    if (apiListener8 != null) {
                        String string3 = ProOneApp.context().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                        apiListener8.showError(string3, 500);
                    }
                } catch (JsonParseException e4) {
                    ApiListener apiListener9 = this.viewModel.view;
                    if (apiListener9 != null) {
                        String string4 = ProOneApp.context().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(string4, "ProOneApp.context().getS\u2026ing.no_active_connection)");
                        apiListener9.showError(string4, 500);
                    }
                }
            }
        }
    }
}
