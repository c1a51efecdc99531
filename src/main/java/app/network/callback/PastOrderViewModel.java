/*
 * Android ViewModel that builds, once per instance in its constructor, an OkHttp client with a
 * logging interceptor, a default interceptor and 90-second connect and read timeouts, then a
 * lenient Gson, then a Retrofit EcommerceApi service that it exposes through apiService. The view
 * field holds a PastOrderCallback that this class never assigns, so it is null until a caller sets
 * it.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.PastOrderCallback;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PastOrderViewModel extends AndroidViewModel {

    /**
     * Set once by the constructor and public, so callers issue their requests through this
     * service.
     */
    public EcommerceApi apiService;
    public PastOrderCallback view;

    public PastOrderViewModel(Application application) {
        super(application);
        // Throws if application is null. It can only run after super(), which Java requires to
        // come first.
        Intrinsics.checkNotNullParameter(application, "application");
        // Level.BODY logs full request and response bodies, so it is used only in debuggable builds.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder addInterceptorToClient = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(addInterceptorToClient);
        // Both calls take 90 seconds.
        addInterceptorToClient.connectTimeout(90L, TimeUnit.SECONDS);
        addInterceptorToClient.readTimeout(90L, TimeUnit.SECONDS);
        addInterceptorToClient.addInterceptor(loggingInterceptor);
        // The Gson builder is returned by CommonUtils.addItemToList, which receives the client's
        // interceptor list and the JSON interceptor, so the Gson built below is whatever builder
        // that helper hands back.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(addInterceptorToClient.interceptors(), AcceptJsonInterceptor.instance);
        // Lenient parsing lets loosely formed JSON, such as unquoted names, through instead of
        // failing.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Each instance builds its own client and Retrofit service. The converter uses the Gson
        // configured above, so EcommerceApi responses are parsed with those settings. The RxJava2
        // adapter lets interface methods return Rx types as well as Call.
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        this.apiService = (EcommerceApi) CommonUtils.createService(addInterceptorToClient, retrofitBuilder,
                "Builder()\n            .b…d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
