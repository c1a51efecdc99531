/*
 * Owns the ProOneApi client for the wallet history month screen and the listener that screen
 * registers. The constructor builds everything up front: an OkHttp builder from CommonUtils
 * helpers with a logging interceptor, a second helper step and 90-second timeouts; a lenient Gson
 * from a helper that also receives the interceptor list and the Accept JSON interceptor; and a
 * Retrofit builder with Gson conversion and RxJava2 adapters, which createService joins with the
 * OkHttp builder. getView and setView only read and write the listener field.
 */
package app.network;

import android.app.Application;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.WalletHistoryMonthListener;
import com.pelnolia.ecommerce.network.ProOneApi;
import androidx.lifecycle.AndroidViewModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the ProOneApi client and the listener of the wallet history month screen.
 */

public final class WalletHistoryMonthViewModel extends AndroidViewModel {

  public ProOneApi api;

  public WalletHistoryMonthListener listener;

  public WalletHistoryMonthViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    TimeUnit timeUnit;
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    OkHttpClient.Builder okHttpClient = CommonUtils.addInterceptorToClient(httpLoggingInterceptor,
        CommonUtils.bodyLogLevel(application));
    CommonUtils.addSecondInterceptor(okHttpClient);
    timeUnit = TimeUnit.SECONDS;
    // Both connect and read wait up to 90 seconds before the call gives up.
    okHttpClient.connectTimeout(90, timeUnit );
    okHttpClient.readTimeout(90, timeUnit );
    okHttpClient.addInterceptor(httpLoggingInterceptor);
    GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(okHttpClient.interceptors(), AcceptJsonHeaderInterceptor.instance);
    // Lenient parsing lets Gson accept relaxed JSON, such as unquoted names or single-quoted
    // strings, instead of throwing.
    gsonBuilder.setLenient();
    Gson gson = gsonBuilder.create();
    Retrofit.Builder retrofit = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    api = (ProOneApi) CommonUtils.createService(okHttpClient, retrofit,
        "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass",
        ProOneApi.class);

  }

  /**
   * Returns null until a listener has been stored.
   */
  public final WalletHistoryMonthListener getView() {
    return listener;
  }

  public final void setView(WalletHistoryMonthListener view) {
    this.listener = view;
  }
}
