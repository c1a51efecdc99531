/*
 * Builds two Retrofit services when the view model is created: apiService as ProOneApi and
 * secondaryService as GBHApi. Each has its own OkHttp client, lenient Gson converter, RxJava2 call
 * adapter and base URL. Both clients wait up to 90 seconds to connect and to read, and both log
 * calls at BASIC level. The first client passes through CommonUtils.addSecondInterceptor and is
 * handed to CommonUtils.addOtherItemToList with AcceptJsonHeaderInterceptor. The second gets
 * AcceptJsonRequestInterceptor directly. The repository field is not set here.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.GiftCardListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CombinedApiViewModel extends AndroidViewModel {

  public ProOneApi apiService;
  public GBHApi secondaryService;

  public GiftCardListener repository;

  public CombinedApiViewModel(Application application) {
    super(application);
    HttpLoggingInterceptor httpLoggingInterceptor =
        new HttpLoggingInterceptor();
    // BASIC logs only the request and response lines, not headers or bodies.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    CommonUtils.addSecondInterceptor(clientBuilder);
    clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
    clientBuilder.readTimeout(90, TimeUnit.SECONDS);
    clientBuilder.addInterceptor(httpLoggingInterceptor);
    // The helper receives the client's live interceptor list and returns the GsonBuilder used for
    // this service's converter.
    GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.instance);
    // Lenient parsing lets the converter accept JSON that strict Gson rejects, such as unquoted
    // names.
    gsonBuilder.setLenient();
    Gson gson = gsonBuilder.create();
    GsonConverterFactory load = GsonConverterFactory.create(gson);
    apiService =
        (ProOneApi)
            CommonUtils.createService(clientBuilder,
                    CommonUtils.newRetrofitBuilder("https://api.store.example/api/").addConverterFactory(load).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                    "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);

    HttpLoggingInterceptor loggingInterceptor= new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    OkHttpClient.Builder httpClient=new  OkHttpClient.Builder();
    httpClient.connectTimeout(90, TimeUnit.SECONDS);
    httpClient.readTimeout(90, TimeUnit.SECONDS);
    httpClient.addInterceptor(loggingInterceptor);
    // Added straight to the interceptor list after the logger, so it runs later in the chain than
    // logging.
    httpClient.interceptors().add(AcceptJsonRequestInterceptor.instance);
    // A separate lenient Gson, so changing one service's parsing does not touch the other.
    GsonBuilder secondaryGsonBuilder = new GsonBuilder();
    secondaryGsonBuilder.setLenient();
    Gson secondaryGson = secondaryGsonBuilder.create();

    secondaryService=(GBHApi) CommonUtils.createService(httpClient,
            CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(GsonConverterFactory.create(secondaryGson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
  }

}
