/*
 * Builds the OkHttp client, a lenient Gson and the Retrofit service for the e-commerce API once,
 * when the view model is created. It exposes the result in the api field, next to a LoginCallback
 * listener that callers assign separately.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.LoginCallback;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class EcommerceApiHolder extends AndroidViewModel {
    /**
     * Public and not set here, so it stays null until a caller assigns it.
     */
    public LoginCallback listener;
    public EcommerceApi api;

    public EcommerceApiHolder(Application application) {
        super(application);

        // logging interceptor writing full request and response bodies, in debuggable builds only
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor,
                CommonUtils.bodyLogLevel(application));

        // attach the default interceptor, then allow 90 seconds for slow server responses
        CommonUtils.addDefaultInterceptor(clientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(interceptor);
        // Registers AcceptJsonInterceptor in the client's interceptor list. The returned
        // GsonBuilder is then made lenient, so the converter accepts JSON that strict parsing
        // rejects, such as unquoted names.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // create & return api instance
        retrofit2.Retrofit.Builder service = CommonUtils.newRetrofitBuilder("https://api.shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Combines the client and the Retrofit builder into an EcommerceApi implementation whose
        // calls pass through the interceptors and the lenient Gson converter, with RxJava2 call
        // adapters available.
        this.api = (EcommerceApi) CommonUtils.createService(clientBuilder, service,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
