/*
 * Builds an EcommerceApi client once, in the constructor, and holds it next to the
 * CustomerProfileCallback view that callers attach later. The OkHttp builder gets a logging
 * interceptor, the default interceptors and 90-second connect and read timeouts. A lenient Gson
 * then backs the Retrofit converter, and the RxJava 2 call adapter lets service methods return
 * RxJava types as well as Call. setView and getApiService only write and read the two public
 * fields.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.CustomerProfileCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Initializes the api for making HTTP calls. */
public final class CustomerProfileViewModel extends AndroidViewModel {

  /** Represents the UI. */
  public CustomerProfileCallback view;

  /** Will be used for making various HTTP requests. */
  public EcommerceApi api;

  /** @param application The current context without the activity life-cycle. */
  public CustomerProfileViewModel(Application application) {
    super(application);

    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();

    okhttp3.OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(
        loggingInterceptor, CommonUtils.bodyLogLevel(application)
    );
    CommonUtils.addDefaultInterceptor(builder);
    // Connect and read are each limited to 90 seconds, longer than OkHttp's 10-second default.
    builder.connectTimeout(90, TimeUnit.SECONDS);
    builder.readTimeout(90, TimeUnit.SECONDS);
    builder.addInterceptor(loggingInterceptor);

    // setLenient lets the converter accept JSON that Gson's strict mode would reject.
    Gson gson = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.instance).setLenient().create();
    Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://shop-backend.example/api/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    Object api = CommonUtils.createService(builder, retrofitBuilder, "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    this.api = (EcommerceApi) api;
  }

  /** @param myView The view that receives the results. */
  public final void setView(CustomerProfileCallback myView) {
    // There is no null check, so passing null detaches the view.
    view = myView;
  }

  /** EditProfileActivity.kt reads the service as apiService. */
  public final EcommerceApi getApiService() {
    return api;
  }
}
