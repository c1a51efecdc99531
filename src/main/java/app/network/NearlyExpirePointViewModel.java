/*
 * Builds a single GBHApi client for the shop host when the view model is constructed. It logs at
 * the application's configured level, allows 90 seconds for connecting and reading, adds the
 * request-side JSON interceptor, and parses responses with lenient Gson.
 */
package app.network;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.NearlyExpirePointListener;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NearlyExpirePointViewModel extends AndroidViewModel {
    public NearlyExpirePointListener nearlyExpireView;
    public GBHApi apiService;

    public NearlyExpirePointViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // CommonUtils.addInterceptorToClient gets the logging interceptor and level and returns
        // the builder that the rest of the setup configures.
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(httpLoggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.addInterceptor(httpLoggingInterceptor);
        // Added after the logging interceptor, so logging sees each request before this
        // interceptor runs.
        builder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        // The result is kept in apiService. Requests made through it inherit the timeouts and
        // interceptors set above.
        apiService = (GBHApi) CommonUtils.createService(builder, CommonUtils.newRetrofitBuilder("https://203.0.113.10/ShopApp/").addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }
}
