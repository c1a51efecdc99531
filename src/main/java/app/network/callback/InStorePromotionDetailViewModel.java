/*
 * Builds the EcommerceApi service that this view model exposes, and does it inside the
 * constructor. An OkHttp client builder is prepared through CommonUtils helpers with a logging
 * interceptor at BASIC level, the default interceptors, 90-second connect and read timeouts and
 * AcceptJsonInterceptor. Retrofit then wraps that builder with a lenient Gson converter and the
 * RxJava 2 call adapter. No setup is deferred, so api is assigned before the constructor returns
 * and no further call is needed.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.ecommerce.callback.InStorePromotionDetailCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * View model that builds an OkHttp client and a Retrofit EcommerceApi when it is constructed.
 */
public final class InStorePromotionDetailViewModel extends AndroidViewModel {
    /**
     * Not assigned by the constructor.
     */
    public InStorePromotionDetailCallback repository;
    public EcommerceApi api;

    public InStorePromotionDetailViewModel(Application application) {
        super(application);
        // Fails at once if the application passed in is null.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, without headers or bodies.
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(builder);
        // Connecting and reading may each wait up to 90 seconds before the call fails, well beyond
        // OkHttp's 10-second defaults.
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets the converter accept JSON that strict Gson rejects, such as unquoted
        // names or single-quoted strings.
        gsonBuilder.setLenient();
        // The Gson converter decodes bodies with the configured Gson. The RxJava 2 adapter lets
        // EcommerceApi methods return RxJava 2 types as well as Call.
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://backend.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
