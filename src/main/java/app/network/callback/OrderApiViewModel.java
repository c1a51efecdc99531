/*
 * Builds, once per view model instance, the Retrofit EcommerceApi service. Its OkHttp client has
 * request logging, the shared default interceptors, 90-second connect and read timeouts and
 * AcceptJsonInterceptor.instance, and it is paired with a lenient Gson converter and an RxJava 2
 * call adapter. The api field is ready as soon as construction finishes, while view is left for
 * the owner to set.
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
import app.ecommerce.callback.SetPasswordCallback;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OrderApiViewModel extends AndroidViewModel {
    public EcommerceApi api;
    public SetPasswordCallback view;

    public OrderApiViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //View Log
        OkHttpClient.Builder clientBuilder =
                CommonUtils.addInterceptorToClient(loggingInterceptor, CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(clientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        // Both timeouts use seconds, so a stalled connect or read fails after 90 seconds.
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        // Besides adding AcceptJsonInterceptor.instance to the client's mutable interceptor list,
        // the helper returns the GsonBuilder that configures the converter.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.instance);
        // Lenient parsing lets the converter accept JSON that strict mode rejects, such as
        // unquoted names or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        String BASE_URL = "https://app.store.example/api/";
        this.api = (EcommerceApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
