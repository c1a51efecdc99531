/*
 * Sets up the EcommerceApi client used to change a user's email. The constructor builds an OkHttp
 * client with BASIC logging, default interceptors, 90-second timeouts and an Accept-JSON
 * interceptor. It then builds Retrofit with a lenient Gson converter and an RxJava 2 adapter. view
 * starts null and is filled from outside so results can reach the screen.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.EmailUpdateCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel that owns the EcommerceApi service. view is not assigned in this class.
 */
public final class ChangeEmailViewModel extends AndroidViewModel {
    public EcommerceApi api;
    /**
     * Public and unassigned here, so any reader must allow for null.
     */
    public EmailUpdateCallback view;


    public ChangeEmailViewModel(Application application) {
        super(application);
        // Throws if application is null. The superclass constructor has already run by this point.
        Intrinsics.checkNotNullParameter(application, "application");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logging records request and response lines without bodies.
        OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(httpClient);
        // Connect and read each wait up to 90 seconds.
        httpClient.connectTimeout(90L, TimeUnit.SECONDS);
        httpClient.readTimeout(90L, TimeUnit.SECONDS);
        httpClient.addInterceptor(loggingInterceptor);
        // Adds the Accept-JSON interceptor and returns the GsonBuilder that supplies the
        // converter's Gson.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.instance);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();


        // Retrofit resolves every EcommerceApi path against this base URL and requires it to end
        // with a slash.
        Retrofit.Builder builder1 = CommonUtils.newRetrofitBuilder("https://shop.example/api/");
        // The converter uses the Gson built above, so its settings apply to every parsed body.
        builder1.addConverterFactory(GsonConverterFactory.create(gson));
        // The Rx adapter lets service methods return RxJava 2 types as well as Call.
        builder1.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Builds the Retrofit instance with the client and creates the API service
        api = (EcommerceApi) CommonUtils.createService(httpClient, builder1,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }


}
