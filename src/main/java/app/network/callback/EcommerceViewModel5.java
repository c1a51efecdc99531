package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.ecommerce.callback.CheckoutCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A ViewModel for holding and preserving lifecycle-aware data across orientation changes
 * Init retrofit client for Ecommerce
 */
public final class EcommerceViewModel5 extends AndroidViewModel {

    /**
     * Built once in the constructor. The ViewModel outlives configuration changes, so the client
     * is not rebuilt on rotation.
     */
    public EcommerceApi api;

    /**
     * Initialize retrofit client in constructor for all the Ecommerce services
     */
    public EcommerceViewModel5(Application application) {
        super(application);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(null, 1);
        OkHttpClient.Builder client = CommonUtils.addInterceptorToClient(logging, HttpLoggingInterceptor.Level.BODY);
        CommonUtils.addDefaultInterceptor(client);
        client.c(90, TimeUnit.SECONDS);
        client.b(90, TimeUnit.SECONDS);
        client.a(logging);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(client.c_3, AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.j = true;
        Gson gson = gsonBuilder.create();

        // Responses are decoded with the Gson built above. RxJava2CallAdapterFactory lets
        // EcommerceApi methods return RxJava 2 types as well as Call.
        api = (EcommerceApi) CommonUtils.createService(client, CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                                EcommerceApi.class);
    }

    /**
     * Never assigned in this class, so it stays null until the owner sets it.
     */
    public CheckoutCallback presenter;
}
