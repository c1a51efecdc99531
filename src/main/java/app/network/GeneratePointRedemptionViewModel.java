/*
 * Sets up the network side of the point-redemption screen. It builds one OkHttp client with
 * logging, two helper-added interceptors and 90-second timeouts, then a lenient Gson, then a
 * Retrofit ProOneApi service that it stores in api. The screen's PointRedemptionGenerateListener
 * is attached later through setView.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.PointRedemptionGenerateListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GeneratePointRedemptionViewModel extends AndroidViewModel {
    public GeneratePointRedemptionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        okhttp3.logging.HttpLoggingInterceptor paramsInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // The log level is taken from the application, so CommonUtils.bodyLogLevel decides how
        // much of each request and response is logged.
        okhttp3.logging.HttpLoggingInterceptor.Level loggingInterceptor = CommonUtils.bodyLogLevel(application);
        okhttp3.OkHttpClient.Builder builderOK = CommonUtils.addInterceptorToClient(paramsInterceptor, loggingInterceptor);
        CommonUtils.addSecondInterceptor(builderOK);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Both limits are 90 seconds. OkHttp applies the read timeout to each wait for data, so a
        // slow but steady response can take longer than that in total.
        builderOK.connectTimeout(90L, timeUnit);
        builderOK.readTimeout(90L, timeUnit);
        builderOK.addInterceptor(paramsInterceptor);
        GsonBuilder builderGson = CommonUtils.addOtherItemToList(builderOK.interceptors(), AcceptJsonHeaderInterceptor.instance);
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        // GsonConverterFactory uses this Gson for every response body.
        builderGson.setLenient();
        Gson gson = builderGson.create();
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.store.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Object serviceClass = CommonUtils.createService(builderOK, retrofitBuilder, "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
        // The service comes back as Object and is cast here, so createService must be given
        // ProOneApi.class for this cast to hold.
        api = (ProOneApi) serviceClass;
    }

    /**
     * Stays null until setView is called, so any reader has to handle a missing view.
     */
    public PointRedemptionGenerateListener view;

    public ProOneApi api;

    public final void setView(PointRedemptionGenerateListener view) {
        this.view = view;
    }
}
