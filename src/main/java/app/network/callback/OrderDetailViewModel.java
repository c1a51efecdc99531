/*
 * Holds the screen callback for the order detail screen and a Retrofit EcommerceApi that is built
 * once in the constructor, so every request made through service shares one OkHttp client and Gson
 * setup. setMyView must run before any response arrives, because the callback fields start out
 * null and the callbacks skip their calls while they are.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.ecommerce.callback.OrderCancelCallback;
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
public final class OrderDetailViewModel extends AndroidViewModel {

    /**
     * Never assigned in this class; it is null until a caller sets it.
     */
    public OrderCancelCallback presenter;
    public EcommerceApi service;

    /**
     * Initialize retrofit client in constructor for all the Ecommerce services
     */
    public OrderDetailViewModel(Application application) {
        super(application);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder client = CommonUtils.addInterceptorToClient(logging,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(client);
        // Connect and read timeouts are both 90 seconds, so a stalled request can wait that long
        // in each phase before the call fails and onFailure runs.
        client.connectTimeout(90, TimeUnit.SECONDS);
        client.readTimeout(90, TimeUnit.SECONDS);
        client.addInterceptor(logging);
        GsonBuilder gsonBuilder  = CommonUtils.addItemToList(client.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient parsing lets the converter accept slightly malformed JSON, such as unquoted
        // names, in successful bodies. The error-body parsing in the callbacks uses its own
        // default Gson instead.
        gsonBuilder.setLenient();

        Gson gson = gsonBuilder.create();

        // Decoding uses the Gson built above. RxJava2CallAdapterFactory lets EcommerceApi methods
        // return RxJava 2 types besides Call.
        this.service = (EcommerceApi) CommonUtils.createService(client, CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                                EcommerceApi.class);
    }

    /**
     * The same view as presenter: GetOrderDetailCallback reads it as view, OrderDetailCancelReasonCallback
     * as listener.
     */
    public OrderCancelCallback view;
    public OrderCancelCallback listener;

    /**
     * Attaches the order detail screen. The callbacks read it when a response arrives.
     */
    public final void setMyView(OrderCancelCallback myView) {
        // A null argument throws NullPointerException before any field changes.
        Intrinsics.checkNotNullParameter(myView, "myView");
        // All three fields receive the same object, so callbacks that read presenter, view or
        // listener all notify the same screen.
        this.presenter = myView;
        this.view = myView;
        this.listener = myView;
    }
}
