/*
 * View model that owns a ProOneApi service and fetches the wallet summary, reporting the result to
 * a listener. The constructor builds an OkHttp client with logging, CommonUtils' extra
 * interceptor, 90-second timeouts and AcceptJsonHeaderInterceptor. It then builds a Retrofit
 * service with lenient Gson and RxJava2 adapters. setWalletView has to be called before results
 * arrive, because the asynchronous callback reads walletView when it fires and drops every outcome
 * while that field is null. Code 1 goes to onWalletSummaryUpdated, and all failures go to the same
 * listener's error methods.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.ProOneApi;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.ApiListener;
import app.net.listener.WalletSummaryListener;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WalletViewModel extends AndroidViewModel
{
    /**
     * Acts as WalletSummaryListener for results and as ApiListener for errors; it stays null until
     * setWalletView is called.
     */
    public WalletSummaryListener walletView;
    /**
     * Assigned once in the constructor; fetchWalletSummary uses it without a null check.
     */
    public ProOneApi api;

    public WalletViewModel(Application application)
    {
        super(application);


        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The helper is given the logging interceptor and the BASIC level, and returns the builder
        // that the following lines configure.
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addSecondInterceptor(clientBuilder);
        clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);

        // Passes the live interceptor list and AcceptJsonHeaderInterceptor; the returned
        // GsonBuilder backs this service's converter.
        GsonBuilder ff = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        ff.setLenient();
        Gson ff2 = ff.create();

        this.api = (ProOneApi) CommonUtils.createService(
                clientBuilder,
        CommonUtils.newRetrofitBuilder("https://shop.example/api/").addConverterFactory(GsonConverterFactory.create(ff2)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()",
        ProOneApi.class,
                "serviceClass",
        ProOneApi.class
        );
    }

    public final void setWalletView(WalletSummaryListener walletHistoryView)
    {
        // Rejects a null listener. Setting a new one also redirects calls already in flight, since
        // the callback reads the field only when it fires.
        Intrinsics.checkNotNullParameter(walletHistoryView, "walletHistoryView");
        this.walletView = walletHistoryView;
    }

    public final void fetchWalletSummary() {
        // enqueue returns at once and runs the request asynchronously; the anonymous callback
        // holds a reference to this view model.
        this.api.getWalletSummary().enqueue(new Callback<WalletSummaryResponse>() {

            @Override
            public void onFailure(Call<WalletSummaryResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ApiListener apiListener = WalletViewModel.this.walletView;
                if (apiListener != null) {
                    // A transport failure uses showNetworkError and carries no message.
                    apiListener.showNetworkError();
                }
            }

            @Override
            public void onResponse(Call<WalletSummaryResponse> call, Response<WalletSummaryResponse> response) {
                if (CommonUtils.isSuccessfulResponse(call, "call", response, "response")) {
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    WalletSummaryResponse walletResponse = (WalletSummaryResponse) body;
                    Integer responseCode = walletResponse.getResponseCode();
                    // Any code other than 1 is an error that keeps the server's code. A null code
                    // enters this branch and then fails the checkNotNull on responseCode2.
                    // Example: code 4 with message "M" gives showError("M", 4).
                    if (responseCode == null || responseCode.intValue() != 1) {
                        ApiListener apiListener = WalletViewModel.this.walletView;
                        if (apiListener != null) {
                            String responseMessage = walletResponse.getResponseMessage();
                            Intrinsics.checkNotNull(responseMessage);
                            Integer responseCode2 = walletResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode2);
                            apiListener.showError(responseMessage, responseCode2);
                            return;
                        }
                        return;
                    }
                    WalletSummaryListener walletSummaryListener = WalletViewModel.this.walletView;
                    if (walletSummaryListener != null) {
                        String responseMessage2 = walletResponse.getResponseMessage();
                        Intrinsics.checkNotNull(responseMessage2);
                        walletSummaryListener.onWalletSummaryUpdated(responseMessage2, walletResponse);
                    }
                } else {
                    Gson gson = new Gson();
                    try {
                        // never taken; lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        ResponseBody responseBody = response.errorBody();
                        Intrinsics.checkNotNull(responseBody);
                        // Gson yields null for an empty error body; it is rethrown as
                        // JsonParseException so the handler below shows no_active_connection.
                        BaseResponse baseResponse = (BaseResponse) gson.fromJson(responseBody.charStream(), BaseResponse.class);
                        if (baseResponse == null) {
                            throw new JsonParseException("Empty error body");
                        }
                        Integer responseCode3 = baseResponse.getResponseCode();
                        // Codes 401 and 1048 skip this block and reach the showError below with
                        // their own code. All other codes, including null, get code 500 and
                        // return.
                        if (responseCode3 == null || responseCode3 != 401) {
                            Integer responseCode4 = baseResponse.getResponseCode();
                            if (responseCode4 == null || responseCode4 != 1048) {
                                // A non-empty error list shows its first entry's message. An empty
                                // or null list shows the response message, which String.valueOf
                                // renders as "null" when missing.
                                if (baseResponse.getError() != null) {
                                    if (baseResponse.getError().size() > 0) {
                                        ApiListener apiListener2 = WalletViewModel.this.walletView;
                                        if (apiListener2 != null) {
                                            String errorMessage = ((ErrorResponse) baseResponse.getError().get(0)).getErrorMessage();
                                            Intrinsics.checkNotNull(errorMessage);
                                            apiListener2.showError(errorMessage, 500);
                                        }
                                    } else {
                                        ApiListener apiListener3 = WalletViewModel.this.walletView;
                                        if (apiListener3 != null) {
                                            apiListener3.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                        }
                                    }
                                } else {
                                    ApiListener apiListener4 = WalletViewModel.this.walletView;
                                    if (apiListener4 != null) {
                                        apiListener4.showError(String.valueOf(baseResponse.getResponseMessage()), 500);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                        }
                        // This is reached only with code 401 or 1048, so the checkNotNull on the
                        // code always passes. Example: code 401 with responseMessage "M" gives
                        // showError("M", 401), not the 500 used above.
                        ApiListener apiListener5 = WalletViewModel.this.walletView;
                        if (apiListener5 != null) {
                            String message = String.valueOf(baseResponse.getResponseMessage());
                            Integer responseCode5 = baseResponse.getResponseCode();
                            Intrinsics.checkNotNull(responseCode5);
                            apiListener5.showError(message, responseCode5);
                        }

                    } catch (IOException e) {
                        ApiListener apiListener6 = WalletViewModel.this.walletView;
                        if (apiListener6 != null) {
                            String string = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "ProOneApp.context().getS…ing.no_active_connection)");
                            apiListener6.showError(string, 500);
                        }
                    } catch (JsonSyntaxException e) {
                        ApiListener apiListener7 = WalletViewModel.this.walletView;
                        if (apiListener7 != null) {
                            String string2 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string2, "ProOneApp.context().getS…ing.no_active_connection)");
                            apiListener7.showError(string2, 500);
                        }
                    } catch (JsonParseException e) {
                        ApiListener apiListener8 = WalletViewModel.this.walletView;
                        if (apiListener8 != null) {
                            String string3 = ProOneApp.getInstance().getString(R.string.no_active_connection);
                            Intrinsics.checkNotNullExpressionValue(string3, "ProOneApp.context().getS…ing.no_active_connection)");
                            apiListener8.showError(string3, 500);
                        }
                    }

                }
            }
        });
    }

}
