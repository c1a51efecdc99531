/*
 * Creates the EcommerceApi service for product review requests and keeps the ProductReviewCallback
 * that results are meant for in repository. The client logs at a fixed BASIC level rather than one
 * derived from the application. It waits up to 90 seconds to connect and to read, adds the
 * Accept-JSON interceptor and converts responses with a lenient Gson.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.ProductReviewCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel whose constructor builds the EcommerceApi service used through the api field.
 */
public final class ProductReviewViewModel extends AndroidViewModel {
    /**
     * The constructor never assigns this, so it stays null until a caller sets it.
     */
    public ProductReviewCallback repository;

    public EcommerceApi api;

    public ProductReviewViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Logging is set to BASIC, and the default interceptors are added to the same builder.
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Only the connect and read timeouts are raised here.
        clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        // The interceptor goes into the builder's own list, which createService receives below, so
        // it applies to every request the service makes.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson customGson = gsonBuilder.create();
        // Responses are converted with customGson, so the settings applied to gsonBuilder above
        // take effect. The RxJava2 adapter lets EcommerceApi methods return RxJava2 types.
        this.api = (EcommerceApi) CommonUtils.createService(clientBuilder, CommonUtils.newRetrofitBuilder("https://app.store.example/api/").addConverterFactory(GsonConverterFactory.create(customGson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }
}
