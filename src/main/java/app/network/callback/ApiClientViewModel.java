/*
 * Builds two Retrofit service proxies in the constructor, so both API fields are ready as soon as
 * the view model exists. Each proxy gets its own OkHttp client with 90-second connect and read
 * timeouts, lenient Gson parsing and RxJava2 call adapters. Both use the same base URL and one
 * logging level. They differ only in the CommonUtils interceptor hook and the JSON interceptor
 * each client receives.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.LogoutCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


public final class ApiClientViewModel extends AndroidViewModel {

  public LogoutCallback dataView;
  public EcommerceApi ecommerceApi;
  public ProOneApi proOneApi;

  public ApiClientViewModel(Application application) {
    super(application);

    // The level is read once and applied to both loggers, so the two clients always log at the
    // same detail.
    final HttpLoggingInterceptor.Level level = CommonUtils.bodyLogLevel(application);
    final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(level);

    final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    // This is called before the other additions, so any interceptors it adds run ahead of the
    // logger and the JSON interceptor.
    CommonUtils.addDefaultInterceptor(httpClient);
    httpClient.connectTimeout(90, TimeUnit.SECONDS);
    httpClient.readTimeout(90, TimeUnit.SECONDS);
    httpClient.addInterceptor(loggingInterceptor);
    // interceptors().add works on the same list as addInterceptor. Because this interceptor is
    // added last, it runs after the logger, so the logger records the request before this
    // interceptor changes it.
    httpClient.interceptors().add(AcceptJsonInterceptor.INSTANCE);

    // Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted names.
    final Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    ecommerceApi = CommonUtils.newRetrofitBuilder(
            "https://app.shop.example/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient.build())
            .build()
            .create(EcommerceApi.class);

    final HttpLoggingInterceptor proOneLoggingInterceptor = new HttpLoggingInterceptor();
    proOneLoggingInterceptor.setLevel(level);

    final OkHttpClient.Builder proOneHttpClient = new OkHttpClient.Builder();
    // This client takes the second CommonUtils hook and the header interceptor, and otherwise
    // matches the first client.
    CommonUtils.addSecondInterceptor(proOneHttpClient);
    proOneHttpClient.connectTimeout(90, TimeUnit.SECONDS);
    proOneHttpClient.readTimeout(90, TimeUnit.SECONDS);
    proOneHttpClient.addInterceptor(proOneLoggingInterceptor);
    proOneHttpClient.interceptors().add(AcceptJsonHeaderInterceptor.INSTANCE);

    final Gson proOneGson = new GsonBuilder()
            .setLenient()
            .create();

    proOneApi = CommonUtils.newRetrofitBuilder(
            "https://app.shop.example/api/")
            .addConverterFactory(GsonConverterFactory.create(proOneGson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(proOneHttpClient.build())
            .build()
            .create(ProOneApi.class);
  }
}
