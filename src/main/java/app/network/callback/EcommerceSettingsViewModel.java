/*
 * Builds the Retrofit EcommerceApi used by this view model when it is created. An OkHttp client
 * builder gets the shared default interceptors, a BASIC-level logger, 90-second connect and read
 * timeouts and a JSON accept interceptor; a lenient Gson and an RxJava 2 call adapter are then
 * attached to a Retrofit builder with a fixed base URL.
 */
package app.network.callback;

import android.app.Application;

import app.ecommerce.callback.ForgotPasswordCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import androidx.lifecycle.AndroidViewModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates a separate client builder and EcommerceApi for each instance. view starts null. This
 * setup is the same as in CategoryListViewModel, so changes belong in both.
 */
public final class EcommerceSettingsViewModel extends AndroidViewModel {
    public ForgotPasswordCallback view;
    public EcommerceApi api;

    public EcommerceSettingsViewModel(Application application) {
        super(application);
        okhttp3.logging.HttpLoggingInterceptor logger = new okhttp3.logging.HttpLoggingInterceptor();
        // The logger is handed to CommonUtils at BASIC level and is also added directly a few
        // lines below.
        okhttp3.OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(logger, okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long toLong = 90L;
        // Both timeouts share the one 90-second value, so changing toLong changes connect and read
        // limits together.
        builder.connectTimeout(toLong, timeUnit);
        builder.readTimeout(toLong, timeUnit);
        builder.addInterceptor(logger);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The result comes back as Object and is cast, so the class argument must stay
        // EcommerceApi for the cast to hold.
        Object createService = CommonUtils.createService(builder, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
        this.api = (EcommerceApi) createService;
    }
}
