package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.OrderDetailCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiViewModel extends AndroidViewModel {

    public EcommerceApi api;

    public OrderDetailCallback repository;

    /**
     * Builds the HTTP client and the Retrofit service once per view model.
     */
    public ApiViewModel(Application app) {
        super(app);

        HttpLoggingInterceptor interceptor;

        interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor, HttpLoggingInterceptor.Level.BODY);
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Connecting and reading each wait up to 90 seconds before failing.
        clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);

        // interceptors() is the builder's live list, so changes made to it reach the built client.
        GsonBuilder gsonBuilder = CommonUtils.addInterceptorAndCreateGsonBuilder(clientBuilder.interceptors(),
                AcceptJsonInterceptor.INSTANCE);
        // Lenient parsing accepts JSON that strict Gson would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // Retrofit requires the base URL to end with "/".
        api = (EcommerceApi) CommonUtils.createService(clientBuilder,
                CommonUtils.createRetrofitBuilder("https://api.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
