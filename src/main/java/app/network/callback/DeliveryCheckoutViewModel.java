package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.DeliveryCheckoutCallback;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds its own EcommerceApi client when constructed. serviceView is not assigned here.
 */
public final class DeliveryCheckoutViewModel extends AndroidViewModel {
  public DeliveryCheckoutCallback serviceView;
  public EcommerceApi api;

  public DeliveryCheckoutViewModel(Application application) {
    super(application);
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY level logs full request and response bodies.
    OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(logging, HttpLoggingInterceptor.Level.BODY);
    CommonUtils.addDefaultInterceptor(httpClient);
    // Connect and read timeouts are each 90 seconds.
    httpClient.connectTimeout(90, TimeUnit.SECONDS);
    httpClient.readTimeout(90, TimeUnit.SECONDS);
    // the helper also hands back the GsonBuilder used for the converter
    GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.addInterceptor(logging).interceptors(), AcceptJsonInterceptor.instance);
    // Lenient parsing lets the converter accept JSON that strict Gson parsing would reject.
    Gson gson = gsonBuilder.setLenient().create();
    // The RxJava2 adapter lets api methods return Rx types as well as Call.
    this.api = (EcommerceApi) CommonUtils.createService(httpClient, CommonUtils.newRetrofitBuilder(
                        "https://app.store.example/api/").addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
        EcommerceApi.class);

  }
}
