/*
 * Holds the ProOneApi client and the WalletTopUpListener for the wallet top-up screen. The
 * constructor assembles an OkHttp builder through CommonUtils helpers, with the logging
 * interceptor, 90-second connect and read timeouts, and a helper step that is given the
 * interceptor list and the Accept JSON interceptor and returns the GsonBuilder used for a lenient
 * Gson. createService then combines the OkHttp builder with a Retrofit builder that uses Gson
 * conversion and RxJava2 adapters.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelnolia.ecommerce.network.ProOneApi;

import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.WalletTopUpListener;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel used for making api request for handling service call operations.
 */
public final class WalletTopUpViewModel extends AndroidViewModel {

    /**
     * WalletTopUpSummaryCallback reads this field before every report and drops the report while
     * it is null.
     */
    public WalletTopUpListener listener;
    public ProOneApi api;

    public WalletTopUpViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder okClientBuilder = CommonUtils.addInterceptorToClient(interceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(okClientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        // The connect and read timeouts are 90 seconds each, given as long values in
        // TimeUnit.SECONDS.
        okClientBuilder.connectTimeout(90L, unit);
        okClientBuilder.readTimeout(90L, unit);
        okClientBuilder.addInterceptor(interceptor);

        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(okClientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient mode lets Gson read relaxed JSON instead of rejecting it.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        api = (ProOneApi) CommonUtils.createService(okClientBuilder,
                CommonUtils.newRetrofitBuilder("https://app.shop-backend.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass",
                ProOneApi.class);
    }

    /**
     * Returns the client built once in the constructor.
     */
    public final ProOneApi getApiService() {
        return api;
    }

    public final void setWalletTopUpListener(WalletTopUpListener listener) {
        this.listener = listener;
    }
}
