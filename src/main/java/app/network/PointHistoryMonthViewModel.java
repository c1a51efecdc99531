/*
 * Builds a GBHApi client in its constructor from an OkHttp builder with logging and
 * AcceptJsonRequestInterceptor, 90-second limits and a lenient Gson converter. It also holds a
 * screen listener, and it has no request methods of its own.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelnolia.ecommerce.network.GBHApi;

import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.PointHistoryMonthListener;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PointHistoryMonthViewModel extends AndroidViewModel {

    /**
     * Public and without a setter in this class, so the screen assigns it directly.
     */
    public PointHistoryMonthListener listener;
    public GBHApi api;

    public PointHistoryMonthViewModel(Application application) {
        super(application);
        // Fails fast on a null application, even though super has already received it.
        Intrinsics.checkNotNullParameter(application, "application");

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder okClientBuilder = CommonUtils.addInterceptorToClient(interceptor,
                CommonUtils.bodyLogLevel(application));
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and read limits are 90 seconds each, so a stalled server fails the call after
        // that long instead of hanging.
        okClientBuilder.connectTimeout(90L, unit);
        okClientBuilder.readTimeout(90L, unit);
        okClientBuilder.addInterceptor(interceptor);
        // Appended after the logging interceptor, so it runs second in the application chain.
        okClientBuilder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing accepts JSON that strict Gson refuses, such as unquoted names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // The Retrofit builder is finished inline with the lenient Gson converter and the RxJava 2
        // call adapter before CommonUtils.createService combines it with the client builder.
        api = (GBHApi) CommonUtils.createService(okClientBuilder,
                CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }
}
