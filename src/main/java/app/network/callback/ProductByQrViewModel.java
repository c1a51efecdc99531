/*
 * Builds the network stack for the product-by-QR flow once, in the constructor: an OkHttp client
 * with logging, a default interceptor and 90-second timeouts, then a lenient Gson, then a Retrofit
 * EcommerceApi service rooted at a fixed base URL. ProductByQrApiCallback reads the public view
 * field on every delivery. Nothing here sets it, so results are dropped until a caller attaches a
 * ProductByQRCallback.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.ProductByQRCallback;
import app.interceptor.AcceptJsonInterceptor;
import app.helpers.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel that owns its own OkHttp client and EcommerceApi service, both built once in the
 * constructor.
 */
public final class ProductByQrViewModel extends AndroidViewModel {
    /**
     * Setting this to null while a call is in flight makes the callback return without showing
     * that call's result.
     */
    public ProductByQRCallback view;
    /**
     * Assigned only by the constructor. Callers make their requests through this service.
     */
    public EcommerceApi apiService;

    public ProductByQrViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At BODY level the interceptor logs headers and full request and response bodies.
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        // The connect and read timeouts share this unit, so each is 90 seconds. The read timeout
        // limits each wait for incoming data, not the whole call.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(90L, timeUnit);
        builder.readTimeout(90L, timeUnit);
        builder.addInterceptor(loggingInterceptor);
        // The GsonBuilder comes from this helper, which receives the client's interceptor list and
        // the JSON interceptor instance.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Retrofit requires the base URL to end with a slash, and relative endpoint paths resolve
        // against it.
        this.apiService = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
