/*
 * Builds a Retrofit service for the e-commerce API when the view model is created. It uses an
 * OkHttp client with logging, the default interceptors from CommonUtils, a JSON-accept interceptor
 * and 90-second connect and read timeouts. Callers issue requests through the public api field.
 * The constructor never sets listener, so it stays null until a caller assigns a
 * notification-detail callback.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.NotificationDetailCallback;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NotificationDetailViewModel extends AndroidViewModel {
    public EcommerceApi api;
    public NotificationDetailCallback listener;

    public NotificationDetailViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        builder.addInterceptor(loggingInterceptor);
        // The Gson converter is made lenient, so response bodies that strict JSON parsing would
        // reject can still be mapped to model objects.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.instance);
        gsonBuilder.setLenient();
        Gson create = gsonBuilder.create();
        // The converter and the RxJava2 call adapter are set on the same Retrofit builder, so
        // EcommerceApi methods can return RxJava2 types as well as plain Calls.
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                .addConverterFactory(GsonConverterFactory.create(create))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
