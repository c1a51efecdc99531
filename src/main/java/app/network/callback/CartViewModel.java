/*
 * Builds a Retrofit service for the shop API in its constructor and keeps it in a public field for
 * callers. It prepares an OkHttp builder around a logging interceptor, whose level is chosen from
 * the application, and adds the default and JSON-accept interceptors. It then sets 90-second
 * timeouts and pairs a lenient Gson converter with an RxJava2 call adapter.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.InStorePromotionListCallback;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CartViewModel extends AndroidViewModel {
    public EcommerceApi api;
    /**
     * Not assigned in this class, so it stays null until a caller sets it.
     */
    public InStorePromotionListCallback listener;

    public CartViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logging writes headers and complete request and response bodies, so it is used only
        // in debuggable builds.
        HttpLoggingInterceptor.Level level = CommonUtils.bodyLogLevel(application);
        TimeUnit u = TimeUnit.SECONDS;
        OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(logging, level);
        CommonUtils.addDefaultInterceptor(httpClient);
        // Connect and read limits are each 90 seconds, so a stalled server can hold a call for up
        // to 90 s before OkHttp fails it.
        httpClient.connectTimeout(90, u);
        httpClient.readTimeout(90, u);
        httpClient.addInterceptor(logging);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // resolve under /api/.
        Retrofit.Builder builder =
                CommonUtils.newRetrofitBuilder("https://shop.retail.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        api = (EcommerceApi) CommonUtils.createService(httpClient, builder, "Builder()\n            .b…d())\n            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }
}
