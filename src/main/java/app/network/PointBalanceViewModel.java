/*
 * Builds a Retrofit client for the points API when constructed, and each requestPointBalance call
 * sends one asynchronous request whose outcome goes to the PointBalanceListener given to setView.
 * A successful HTTP reply whose response code is 1, 2 or 1004 reaches onPointBalanceLoaded. Any
 * other code becomes showError with the reply's message and code. A failed HTTP status is read
 * from the error body and reported with code 500, and transport failures call showNetworkError.
 * Outcomes are dropped while no view is set, so setView should run before replies arrive.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.ApiListener;
import app.net.listener.PointBalanceListener;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PointBalanceViewModel extends AndroidViewModel {
    /**
     * The client is built once here and shared by every later request through the api field.
     */
    public PointBalanceViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        okhttp3.logging.HttpLoggingInterceptor paramsInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        okhttp3.logging.HttpLoggingInterceptor.Level loggingInterceptor = CommonUtils.bodyLogLevel(application);
        okhttp3.OkHttpClient.Builder builderOK = CommonUtils.addInterceptorToClient(paramsInterceptor, loggingInterceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect and read each wait up to 90 seconds before the call fails and onFailure runs.
        builderOK.connectTimeout(90L, timeUnit);
        builderOK.readTimeout(90L, timeUnit);
        // The same logging interceptor is passed both to CommonUtils.addInterceptorToClient and
        // here, so it may sit in the chain more than once.
        builderOK.addInterceptor(paramsInterceptor);
        builderOK.interceptors().add(AcceptJsonRequestInterceptor.instance);
        GsonBuilder builderGson = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        builderGson.setLenient();
        Gson gson = builderGson.create();
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The returned Object is cast to GBHApi, so the service class passed here must stay GBHApi
        // or the cast fails.
        Object serviceClass = CommonUtils.createService(builderOK, retrofitBuilder, "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
        api = (GBHApi) serviceClass;
    }

    public GBHApi api;

    /**
     * Null until setView runs, and every callback checks it before use.
     */
    public PointBalanceListener view;

    /**
     * Returns at once; the result arrives later through the Retrofit callback below, and each call
     * enqueues a separate request.
     */
    public final void requestPointBalance(PointBalanceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        api.getPointBalance(request).enqueue(new Callback<PointBalanceResponse>() {
            @Override
            public void onFailure(Call<PointBalanceResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ApiListener apiListener = view;
                if (apiListener != null) {
                    apiListener.showNetworkError();
                }

            }

            @Override
            public void onResponse(Call<PointBalanceResponse> call, Response<PointBalanceResponse> response) {
                // This branch handles replies the helper judges successful; all others fall
                // through to the error-body parsing below.
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    Object body = response.body();
                    // A successful reply is expected to carry a body; if it is null this throws
                    // instead of failing later in the cast.
                    Intrinsics.checkNotNull(body);
                    PointBalanceResponse response2 = (PointBalanceResponse) body;
                    Integer responseCode = response2.getResponseCode();
                    // The block is entered only when the code is neither 1 nor 2. Code 1 skips it
                    // and goes to the success path, while 1004 or a null code enters it.
                    if ((responseCode == null || responseCode.intValue() != 1) && ((responseCode = response2.getResponseCode()) == null || responseCode.intValue() != 2)) {
                        Integer responseCode2 = response2.getResponseCode();
                        // Code 1004 is treated like success and also delivers the balance to the
                        // listener.
                        if (responseCode2 != null && responseCode2.intValue() == 1004) {
                            PointBalanceListener pointBalanceListener = view;
                            if (pointBalanceListener == null) {
                                return;
                            }
                            String balanceMessage = response2.getResponseMessage();
                            // The listener is handed a non-null message, so a success reply
                            // without a message throws here.
                            Intrinsics.checkNotNull(balanceMessage);
                            pointBalanceListener.onPointBalanceLoaded(balanceMessage, response2);
                            return;
                        }
                        String responseMessageWrap = response2.getResponseMessage();
                        boolean hasMessage = true;
                        // An empty message counts as missing, so status_mess is used instead. For
                        // example, a message of "" with status_mess "x" shows "x".
                        if (responseMessageWrap == null || responseMessageWrap.length() == 0) {
                            hasMessage = false;
                        }
                        String message;
                        if (hasMessage) {
                            message = response2.getResponseMessage();
                        } else {
                            message = response2.getStatus_mess();
                        }
                        ApiListener apiListener = view;
                        if (apiListener == null) {
                            return;
                        }
                        String responseMessage = message;
                        // showError never gets null; if both messages are missing it gets an empty
                        // string.
                        if (message == null) {
                            responseMessage = "";
                        }
                        Integer responseCode3 = response2.getResponseCode();
                        // A null response code is reported as 0.
                        apiListener.showError(responseMessage, responseCode3 == null ? 0 : responseCode3.intValue());
                        return;
                    }
                    PointBalanceListener pointBalanceListener2 = view;
                    if (pointBalanceListener2 == null) {
                        return;
                    }
                    String balanceMessage = response2.getResponseMessage();
                    Intrinsics.checkNotNull(balanceMessage);
                    pointBalanceListener2.onPointBalanceLoaded(balanceMessage, response2);
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // never runs; keeps the IOException handler below valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // The error body is read once as a character stream, and Gson consumes it
                    // while parsing.
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    Reader in = errorBody.charStream();
                    BaseResponse baseResponse = (BaseResponse) gson.fromJson(in, BaseResponse.class);
                    if (baseResponse == null) {
                        // An empty error body makes Gson return null. Throwing here sends that
                        // case to the JsonParseException handler, so the user sees the
                        // no-connection message.
                        throw new com.google.gson.JsonParseException("Empty error body");
                    }
                    if (baseResponse.getError() != null) {
                        // Only the first entry of the error list is shown, and any others are
                        // ignored.
                        if (baseResponse.getError().size() > 0) {
                            ApiListener apiListener2 = view;
                            if (apiListener2 != null) {
                                String errorResponse = baseResponse.getError().get(0).getErrorMessage();
                                Intrinsics.checkNotNull(errorResponse);
                                apiListener2.showError(errorResponse, 500);
                            }
                        } else {
                            ApiListener apiListener3 = view;
                            if (apiListener3 != null) {
                                // String.valueOf turns a null message into the literal text "null"
                                // rather than failing.
                                String responseMessage = String.valueOf(baseResponse.getResponseMessage());
                                apiListener3.showError(responseMessage, 500);
                            }
                        }
                    } else {
                        ApiListener apiListener4 = view;
                        if (apiListener4 != null) {
                            String responseMessage2 = String.valueOf(baseResponse.getResponseMessage());
                            apiListener4.showError(responseMessage2, 500);
                        }
                    }
                } catch (IOException e) {
                    // HTTP error replies are reported with code 500 whatever their real status,
                    // and the message comes from the app's no_active_connection string resource.
                    ApiListener apiListener5 = view;
                    if (apiListener5 != null) {
                        String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                        apiListener5.showError(noConnection, 500);
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // This handler must come before the JsonParseException one, because
                    // JsonSyntaxException is its subclass and Java rejects a handler that can
                    // never be reached.
                    ApiListener apiListener6 = view;
                    if (apiListener6 != null) {
                        String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                        apiListener6.showError(noConnection, 500);
                    }
                } catch (com.google.gson.JsonParseException e) {
                    // Catches other parse failures, including the empty-body case thrown above.
                    ApiListener apiListener7 = view;
                    if (apiListener7 != null) {
                        String noConnection = ProOneApp.getInstance().getString(R.string.no_active_connection);
                        Intrinsics.checkNotNullExpressionValue(noConnection, "ProOneApp.context().getS…ing.no_active_connection)");
                        apiListener7.showError(noConnection, 500);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Requests already in flight report to whichever view is set
     * when their reply arrives.
     */
    public final void setView(PointBalanceListener myView) {
        Intrinsics.checkNotNullParameter(myView, "myView");
        this.view = myView;
    }
}
