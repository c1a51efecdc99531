package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.OurServiceListCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel that builds its own EcommerceApi in the constructor, so every instance gets a separate
 * OkHttp client and Retrofit instance. view is a plain public field and may be null.
 */
public final class OurServicePresenter extends AndroidViewModel {

    public EcommerceApi api;
    public OurServiceListCallback view;

    public OurServicePresenter(Application application) {
        super(application);
        // At Level.BODY the logging interceptor writes full request and response bodies to the
        // log.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BODY);
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(90L, unit);
        builder.b(90L, unit);
        builder.a(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.c_3, AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.j = true;
        Gson gson = gsonBuilder.create();
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
