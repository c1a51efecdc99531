/*
 * Sends checkout-information requests: the branch lookup for an address and the checkout preload.
 * The constructor builds the EcommerceApi client. attachView stores one screen in serviceView,
 * listener and view, because the callbacks read it under different names. Each request method
 * enqueues a callback holding this view model, so the screen is looked up when the reply arrives.
 * Attach the screen before replies come back, or they find these fields null.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.BranchByAddressRequest;

import java.util.concurrent.TimeUnit;

import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.DeliveryCheckoutCallback;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds its own EcommerceApi client when constructed. serviceView is not assigned here.
 */
public final class CheckoutInformationViewModel extends AndroidViewModel {
  /**
   * Set only by attachView, together with listener and view.
   */
  public DeliveryCheckoutCallback serviceView;
  public EcommerceApi apiService;

  public CheckoutInformationViewModel(Application application) {
    super(application);
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY level logs full request and response bodies, so it is used only in debuggable builds.
    OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(logging,
        CommonUtils.bodyLogLevel(application));
    // Default interceptors are added before the timeouts and logging.
    CommonUtils.addDefaultInterceptor(httpClient);
    // Connect and read timeouts are each 90 seconds.
    httpClient.connectTimeout(90, TimeUnit.SECONDS);
    httpClient.readTimeout(90, TimeUnit.SECONDS);
    // the helper also hands back the GsonBuilder used for the converter
    GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.addInterceptor(logging).interceptors(), AcceptJsonInterceptor.instance);
    // Lenient parsing lets the converter accept JSON that strict Gson parsing would reject.
    Gson gson = gsonBuilder.setLenient().create();
    // The RxJava2 adapter lets api methods return Rx types as well as Call.
    this.apiService = (EcommerceApi) CommonUtils.createService(httpClient, CommonUtils.newRetrofitBuilder(
                        "https://app.store.example/api/").addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
        EcommerceApi.class);

  }

  /**
   * The same view as serviceView: CheckoutPreloadCallback reads it as listener,
   * UpdateDeliveryAddressCallback as view.
   */
  public DeliveryCheckoutCallback listener;
  public DeliveryCheckoutCallback view;

  /**
   * Attaches the checkout information screen. The callbacks read it when a response arrives.
   */
  public final void attachView(DeliveryCheckoutCallback myView) {
    // Rejects null by throwing, so this method cannot detach the screen.
    Intrinsics.checkNotNullParameter(myView, "myView");
    // All three fields hold the same screen, so callbacks reading any one of them report to it.
    this.serviceView = myView;
    this.listener = myView;
    this.view = myView;
  }

  public final void getBranchByAddress(BranchByAddressRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    // Asynchronous: the reply is handled later by BranchByAddressCallback through this view model.
    this.apiService.getBranchByAddress(request).enqueue(new BranchByAddressCallback(this));
  }

  public final void getCheckoutPreload() {
    // Takes no request body. The reply goes to CheckoutPreloadCallback, which reads listener.
    this.apiService.getCheckoutPreload().enqueue(new CheckoutPreloadCallback(this));
  }
}
