/*
 * Builds a Retrofit EcommerceApi on creation with the same client setup as the gallery view model
 * but its own base URL. The client has logging, the default interceptor, AcceptJsonInterceptor,
 * and 90-second connect and read timeouts. The Retrofit builder gets a lenient Gson converter and
 * an RxJava2 call adapter.
 */
package app.network.callback;

import android.app.Application;

import app.ecommerce.callback.ContactUsCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.pelnolia.ecommerce.network.EcommerceApi;
import androidx.lifecycle.AndroidViewModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProfileViewModel extends AndroidViewModel {
    public EcommerceApi api;
    /**
     * The constructor never assigns it, so it stays null until other code sets it.
     */
    public ContactUsCallback listener;

    public ProfileViewModel(Application app) {
        super(app);

        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logging records full request and response bodies, so it is used only in debuggable builds.
        final OkHttpClient.Builder httpClient =
                CommonUtils.addInterceptorToClient(httpLoggingInterceptor, CommonUtils.bodyLogLevel(app));

        CommonUtils.addDefaultInterceptor(httpClient);
        // Long literals match connectTimeout(long, TimeUnit); the write timeout keeps the OkHttp
        // default.
        httpClient.connectTimeout(90L, TimeUnit.SECONDS);
        httpClient.readTimeout(90L, TimeUnit.SECONDS);
        httpClient.addInterceptor(httpLoggingInterceptor);

        // The GsonBuilder returned here is made lenient next, so the converter accepts loosely
        // formed JSON such as unquoted property names.
        final GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        final Gson userDeserializer = gsonBuilder.create();

        final Retrofit.Builder retrofitBuilder =
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(userDeserializer))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // The API object is built once here and reused for every request this view model makes.
        api = (EcommerceApi) CommonUtils.createService(httpClient, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
