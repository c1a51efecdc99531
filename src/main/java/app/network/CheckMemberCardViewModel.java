/*
 * Builds a Retrofit client for GBHApi in the constructor and keeps it in api, next to a screen
 * listener that is read and written through getView and setView. The class sends no requests
 * itself, so callers use api directly.
 */
package app.network;

import android.app.Application;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.MemberCardListener;
import com.pelnolia.ecommerce.network.GBHApi;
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
 * Holds the GBHApi client and the listener of the member card screen.
 */

public final class CheckMemberCardViewModel extends AndroidViewModel {

  /**
   * Assigned at the end of the constructor, so it is non-null once the object exists.
   */
  public GBHApi api;

  public MemberCardListener listener;

  public CheckMemberCardViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    TimeUnit timeUnit;
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    OkHttpClient.Builder okHttpClient = CommonUtils.addInterceptorToClient(httpLoggingInterceptor,
        CommonUtils.bodyLogLevel(application));

    timeUnit = TimeUnit.SECONDS;
    // A server that stays silent for more than 90 seconds while connecting, or while a reply is
    // being read, fails the call with a timeout.
    okHttpClient.connectTimeout(90, timeUnit );
    okHttpClient.readTimeout(90, timeUnit );
    okHttpClient.addInterceptor(httpLoggingInterceptor);
    // Added to the live interceptor list after the logging interceptor, so it runs second in
    // OkHttp's application chain.
    okHttpClient.interceptors().add(AcceptJsonRequestInterceptor.instance);
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Lenient parsing lets the converter accept JSON that strict Gson rejects, such as unquoted
    // names or single-quoted strings.
    gsonBuilder.setLenient();
    Gson gson3 = gsonBuilder.create();
    Retrofit.Builder retrofit = CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/").addConverterFactory(GsonConverterFactory.create(gson3))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    // The client builder and the Retrofit builder both go to CommonUtils.createService, and its
    // result is cast to GBHApi.
    api = (GBHApi) CommonUtils.createService(okHttpClient, retrofit,
        "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass",
        GBHApi.class);

  }

  /**
   * getView and setView only read and write listener, and a null view is accepted.
   */
  public final MemberCardListener getView() {
    return listener;
  }

  public final void setView(MemberCardListener view) {
    this.listener = view;
  }
}
