package app.network.callback;

import android.app.Application;

import app.ecommerce.callback.CartUpdateCallback;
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

/**
 * Builds the EcommerceApi client once, when the view model is created. The api and presenter
 * fields are public and read by callers.
 */
public final class GalleryViewModel extends AndroidViewModel {
    public EcommerceApi api;
    public CartUpdateCallback presenter;

    public GalleryViewModel(Application app) {
        super(app);

        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logging interceptor is set to BODY level, so full request and response bodies are
        // logged.
        final OkHttpClient.Builder httpClient =
                CommonUtils.addInterceptorToClient(httpLoggingInterceptor, HttpLoggingInterceptor.Level.BODY);

        CommonUtils.addDefaultInterceptor(httpClient);
        httpClient.c(90L, TimeUnit.SECONDS);
        httpClient.b(90L, TimeUnit.SECONDS);
        httpClient.a(httpLoggingInterceptor);

        // AcceptJsonInterceptor is added to the builder's interceptor list. The returned
        // GsonBuilder supplies the Gson used for response conversion.
        final GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.c, AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.j = true;
        final Gson userDeserializer = gsonBuilder.create();

        // The converter parses bodies with that Gson, and the RxJava2 adapter lets api methods
        // return RxJava 2 types.
        final Retrofit.Builder retrofitBuilder =
                CommonUtils.createRetrofitBuilder("https://shop.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(userDeserializer))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        api = (EcommerceApi) CommonUtils.createService(httpClient, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
