/*
 * Sends the checkout-screen requests: the order preload, the layer list, coupon checks and total
 * layer charges. The constructor builds one EcommerceApi client with logging, default
 * interceptors, 90-second timeouts, an Accept-JSON interceptor, a lenient Gson converter and an
 * RxJava 2 adapter. setMyView stores one screen in presenter, view and listener, because the
 * callbacks read it under different names. Every request method enqueues a new callback bound to
 * this view model, so results reach whichever screen is stored when each reply arrives.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckCouponRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckoutOrderPreloadRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.TotalLayerChargeRequest;

import java.util.concurrent.TimeUnit;

import app.ecommerce.callback.CheckoutCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A ViewModel for holding and preserving lifecycle-aware data across orientation changes
 * Init retrofit client for Ecommerce
 */
public final class CheckoutPreloadViewModel extends AndroidViewModel {

    /**
     * Built once in the constructor. The ViewModel outlives configuration changes, so the client
     * is not rebuilt on rotation.
     */
    public EcommerceApi apiService;

    /**
     * Initialize retrofit client in constructor for all the Ecommerce services
     */
    public CheckoutPreloadViewModel(Application application) {
        super(application);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The log level comes from bodyLogLevel for this application.
        OkHttpClient.Builder client = CommonUtils.addInterceptorToClient(logging,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(client);
        // Connect and read each time out after 90 seconds.
        client.connectTimeout(90, TimeUnit.SECONDS);
        client.readTimeout(90, TimeUnit.SECONDS);
        client.addInterceptor(logging);
        // Adds the Accept-JSON interceptor to the client's list and returns the GsonBuilder made
        // lenient next.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(client.interceptors(), AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // Responses are decoded with the Gson built above. RxJava2CallAdapterFactory lets
        // EcommerceApi methods return RxJava 2 types as well as Call.
        apiService = (EcommerceApi) CommonUtils.createService(client, CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                                EcommerceApi.class);
    }

    /**
     * Never assigned in this class, so it stays null until the owner sets it.
     */
    public CheckoutCallback presenter;

    /**
     * The same view as presenter: CheckCouponCallback and TotalLayerChargeCallback read it as view,
     * BankTransferPaymentCallback and MakeOrderCallback as listener.
     */
    public CheckoutCallback view;
    public CheckoutCallback listener;

    /**
     * Attaches the screen that receives every checkout result. The callbacks read it when a
     * response arrives, not when the request is sent.
     */
    public final void setMyView(CheckoutCallback myView) {
        // Throws when myView is null, so the fields cannot be cleared through this method.
        Intrinsics.checkNotNullParameter(myView, "myView");
        // All three fields get the same screen, keeping presenter, view and listener equal.
        this.presenter = myView;
        this.view = myView;
        this.listener = myView;
    }

    public final void getCheckoutOrderPreload(CheckoutOrderPreloadRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Returns immediately. CheckoutOrderPreloadCallback handles the reply later through this
        // view model.
        this.apiService.getCheckoutOrderPreload(request).enqueue(new CheckoutOrderPreloadCallback(this));
    }

    public final void getLayerList() {
        // Needs no request object. LayerListCallback receives the result.
        this.apiService.getLayerList().enqueue(new LayerListCallback(this));
    }

    public final void checkCoupon(CheckCouponRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Each coupon check gets its own CheckCouponCallback. If several checks are in flight,
        // each reply is delivered separately in arrival order.
        this.apiService.checkCoupon(request).enqueue(new CheckCouponCallback(this));
    }

    public final void getTotalLayerCharge(TotalLayerChargeRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The reply goes to TotalLayerChargeCallback, which reads view when it arrives.
        this.apiService.getTotalLayerCharge(request).enqueue(new TotalLayerChargeCallback(this));
    }
}
