/*
 * Builds two Retrofit services when the view model is created, each on its own OkHttp client with
 * 90-second connect and read timeouts, a BASIC logging interceptor, a lenient Gson converter and
 * an RxJava2 call adapter. The first client also goes through CommonUtils helpers, one of which
 * supplies its Gson builder; the second adds a JSON request interceptor directly. Both services
 * are stored in public fields.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.AccountListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiViewModel extends AndroidViewModel
{
    public GBHApi gbhApi;
    public ProOneApi api;
    public AccountListener ecommerceView;

    public ApiViewModel(Application application)
    {
        super(application);


        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        // Throws a NullPointerException naming "application" when it is null.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response code, size and time, but no headers or
        // bodies.
        interceptor.level(level);


        OkHttpClient.Builder clienBuilder = new OkHttpClient.Builder();

        // OkHttp runs interceptors in the order they were added, so anything this helper registers
        // runs before the logging interceptor.
        CommonUtils.addSecondInterceptor(clienBuilder);
        clienBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clienBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clienBuilder.addInterceptor(interceptor);

        GsonBuilder ff = CommonUtils.addOtherItemToList(clienBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient parsing accepts loosely formed JSON, such as unquoted names, instead of failing.
        ff.setLenient();
        Gson gson = ff.create();

        api = (ProOneApi) CommonUtils.createService(
                clienBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/").
                        addConverterFactory(GsonConverterFactory.create(gson)).
                        addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()",
        ProOneApi.class,
                "serviceClass",
        ProOneApi.class
        );

        // A separate logging instance, so neither client shares interceptor state with the other.
        HttpLoggingInterceptor interceptor1 =  new HttpLoggingInterceptor();
        interceptor1.level(level);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor1);
        // Adding to the list returned by interceptors() places this interceptor after logging.
        clientBuilder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        // A fresh Gson builder, not the one the first client's helper returned.
        GsonBuilder ff2 = new GsonBuilder();
        ff2.setLenient();
        Gson gson2 = ff2.create();
        this.gbhApi = (GBHApi) CommonUtils.createService(
                clientBuilder,
                CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(GsonConverterFactory.create(gson2)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()",
        GBHApi.class,
                "serviceClass",
        GBHApi.class);
    }

}
