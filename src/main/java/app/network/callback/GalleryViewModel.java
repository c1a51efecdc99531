/*
 * Builds a Retrofit EcommerceApi when the view model is created and exposes it as api. An OkHttp
 * builder gets a logging interceptor, the default interceptor, AcceptJsonInterceptor and 90-second
 * connect and read timeouts. A lenient Gson converter and an RxJava2 call adapter go on a Retrofit
 * builder, and CommonUtils.createService combines both builders into the service.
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
import app.ecommerce.callback.ProductGalleryCallback;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GalleryViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor, so every request from this view model shares one client,
     * its timeouts and its interceptors.
     */
    public EcommerceApi api;
    public ProductGalleryCallback listener;

    public GalleryViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers plus full request and response bodies, so it is used only in
        // debuggable builds.
        HttpLoggingInterceptor.Level level = CommonUtils.bodyLogLevel(application);
        TimeUnit u = TimeUnit.SECONDS;
        OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(logging, level);
        CommonUtils.addDefaultInterceptor(httpClient);
        // Connect and read waits are 90 seconds each; the write timeout keeps the OkHttp default.
        httpClient.connectTimeout(90, u);
        httpClient.readTimeout(90, u);
        httpClient.addInterceptor(logging);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder builder =
                CommonUtils.newRetrofitBuilder("https://shop.retail.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        api = (EcommerceApi) CommonUtils.createService(httpClient, builder, "Builder()\n            .b…d())\n            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }
}
