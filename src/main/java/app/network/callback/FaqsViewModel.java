/*
 * Creates, once in its constructor, the EcommerceApi service kept in apiService. It also holds the
 * FaqCallback view, which FaqsApiCallback reads on every reply. The OkHttp client gets a logging
 * interceptor, CommonUtils' default interceptor, and connect and read timeouts. Retrofit is given
 * a lenient Gson converter and an RxJava 2 call adapter.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import app.ecommerce.callback.FaqCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel that builds the EcommerceApi service once, in its constructor. Nothing here assigns
 * listener.
 */
public final class FaqsViewModel extends AndroidViewModel {

    /**
     * FaqsApiCallback reads this field on each reply and skips the view call while it is null.
     */
    public FaqCallback view;
    public EcommerceApi apiService;

    public FaqsViewModel(Application application) {
        super(application);
        // The logging interceptor is built at BODY level, so it records full request and response
        // bodies, not just headers. That level is used only in debuggable builds.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Both 90-valued settings below share this unit. Changing it changes the meaning of both.
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // setLenient affects only the converter for successful bodies. FaqsApiCallback parses
        // error bodies with a default Gson.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        apiService = (EcommerceApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
