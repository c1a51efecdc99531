/*
 * Builds the Retrofit service for the e-commerce API once, in the constructor, and keeps it in
 * apiService. An OkHttp client builder gets a basic-level logging interceptor, the shared default
 * interceptors and 90-second timeouts. A lenient Gson backs the JSON converter, and an RxJava2
 * call adapter lets service methods return reactive types.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.ecommerce.callback.CheckPasswordCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EcommerceApiProvider extends AndroidViewModel {
    /**
     * Callers set this; the constructor neither reads nor assigns it.
     */
    public CheckPasswordCallback listener;

    public EcommerceApi apiService;

    public EcommerceApiProvider(final Application application) {
        super(application);
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        final OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
            HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Both connect and read allow 90 seconds, far above OkHttp's default of 10 seconds, so
        // slow server replies are not cut off early.
        clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        final GsonBuilder gsonBuilder = CommonUtils
            .addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.instance);
        // In lenient mode the converter accepts JSON that strict parsing would reject, such as
        // unquoted names or single-quoted strings.
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        apiService = (EcommerceApi)CommonUtils.createService(clientBuilder,
            CommonUtils.newRetrofitBuilder("https://api.shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            "Builder()\n            .b…d())\n            .build()",
            EcommerceApi.class,
            "serviceClass",
            EcommerceApi.class);
    }
}
