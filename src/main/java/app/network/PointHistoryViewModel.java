/*
 * Creates a GBHApi service once in the constructor and returns it from getGbhService. The client
 * comes from CommonUtils.addInterceptorToClient with a BASIC-level logger. It then gets 90-second
 * connect and read timeouts and AcceptJsonRequestInterceptor. Unlike the ProOneApi view models, it
 * does not pass through CommonUtils.addSecondInterceptor. dataSource is set only through setData,
 * and listener is set only from outside.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.PointHistoryListener;
import app.net.listener.PointHistoryMonthListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PointHistoryViewModel extends AndroidViewModel {
   public GBHApi apiService;

    public PointHistoryListener dataSource;

    /** The month list screen's listener; PointHistoryCallback reports to it. */
    public PointHistoryMonthListener listener;

  public PointHistoryViewModel(Application application) {
    super(application);

    HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor();
    OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
    clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
    clientBuilder.readTimeout(90, TimeUnit.SECONDS);
    clientBuilder.addInterceptor(loggingInterceptor);
    // Appended after the logger, so it runs after logging in the interceptor chain.
    clientBuilder.interceptors().add(AcceptJsonRequestInterceptor.instance);
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Lenient Gson lets the converter read JSON that strict parsing rejects.
    gsonBuilder.setLenient();
    Gson gson = gsonBuilder.create();
    GsonConverterFactory load = GsonConverterFactory.create(gson);
    apiService =
            (GBHApi)
                    CommonUtils.createService(clientBuilder,
                            CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(load).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                            "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
  }

  public final GBHApi getGbhService() {
    return apiService;
  }

  /**
   * Replaces any earlier data source; passing null clears it.
   */
  public final void setData(PointHistoryListener dataSource) {
    this.dataSource = dataSource;
  }
}
