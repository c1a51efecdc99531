package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.PointHistoryListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the GBHApi service on its own client and base URL, separate from ProOneApi.
 */
public final class PointHistoryViewModel extends AndroidViewModel {
   public GBHApi service;

    public PointHistoryListener dataSource;

  public PointHistoryViewModel(Application application) {
    super(application);

    HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(null,1);
    OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
    // The same 90-second values as HomeViewModel.
    clientBuilder.c(90, TimeUnit.SECONDS);
    clientBuilder.b(90, TimeUnit.SECONDS);
    clientBuilder.a(loggingInterceptor);
    // AcceptJsonRequestInterceptor is added directly, without CommonUtils.addSecondInterceptor,
    // which HomeViewModel calls.
    clientBuilder.c_3.add(AcceptJsonRequestInterceptor.instance);
    // Uses a plain GsonBuilder, not the one returned by
    // CommonUtils.addInterceptorAndNewGsonBuilder.
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.j = true;
    Gson gson = gsonBuilder.a();
    GsonConverterFactory load = GsonConverterFactory.create(gson);
    // GsonConverterFactory decodes bodies with this Gson. RxJava2CallAdapterFactory lets GBHApi
    // methods return RxJava 2 types.
    service =
            (GBHApi)
                    CommonUtils.createService(clientBuilder,
                            CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(load).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                            "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
  }
}
