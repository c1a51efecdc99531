/*
 * Builds the EcommerceApi Retrofit service once, in the constructor, and holds the order-detail
 * screen that callbacks report to. The constructor sets up an OkHttp client with a logging
 * interceptor and 90-second connect and read timeouts. It then makes a Retrofit builder with a
 * lenient Gson converter and an RxJava2 call adapter, and stores the created service in
 * apiService. Until setView runs, repository, listener and view are all null.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.OrderDetailCallback;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiViewModel extends AndroidViewModel {

    public EcommerceApi apiService;

    public OrderDetailCallback repository;

    public ApiViewModel(Application app) {
        super(app);

        HttpLoggingInterceptor interceptor;

        interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor,
                CommonUtils.bodyLogLevel(app));
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Connect and read each wait up to 90 seconds before the call fails.
        clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);

        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(),
                AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names, instead of
        // throwing.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        apiService = (EcommerceApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://api.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    /**
     * The same view as repository: MemberFormCallback and PreloadCallback read it as listener,
     * OrderStatusNrcNameCallback as view.
     */
    public OrderDetailCallback listener;
    public OrderDetailCallback view;

    /**
     * Attaches the order status screen. The callbacks read it when a response arrives.
     */
    public final void setView(OrderDetailCallback myView) {
        // Throws on a null argument, so the three fields below are never cleared through this
        // method.
        Intrinsics.checkNotNullParameter(myView, "myView");
        // All three fields get one object, so code reading any of them sees the same screen.
        this.repository = myView;
        this.listener = myView;
        this.view = myView;
    }
}
