/*
 * Builds, in its constructor, the EcommerceApi Retrofit service that this view model exposes as
 * api. The service runs on an OkHttp client with a logging interceptor, CommonUtils' default
 * interceptor and 90-second connect and read timeouts. Successful bodies are converted by a
 * lenient Gson through GsonConverterFactory, and calls can also be returned as RxJava 2 types.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.HomeCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EcommerceHomeViewModel extends AndroidViewModel {

    public HomeCallback delegate;
    public EcommerceApi api;

    public EcommerceHomeViewModel(Application application) {
        super(application);
        // This check runs after super(application) because the super call must come first. A null
        // application therefore reaches AndroidViewModel before it is checked here.
        Intrinsics.checkNotNullParameter(application, "application");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(clientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Leniency applies only to this Gson, used for successful bodies. The callbacks decode
        // error bodies with a new default Gson.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        api = (EcommerceApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
