/*
 * Builds two Retrofit service clients when the view model is created, then sends coupon requests
 * through them asynchronously. The first client talks to the shop host and adds a request-side
 * JSON interceptor. The second talks to the API host, first lets CommonUtils add to its builder,
 * and uses a header-side JSON interceptor. Both clients share one log level, 90-second connect and
 * read timeouts, and lenient Gson parsing. getAvailableCoupon uses the first client and getCoupon
 * the second, and each hands its callback this view model.
 */
package app.network;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.CouponActionListener;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.ProOneApi;
import com.pelnolia.ecommerce.network.request.CouponAvailableRequest;
import com.pelnolia.ecommerce.network.request.CouponGetRequest;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppApiViewModel extends AndroidViewModel {
    public CouponActionListener view;
    public GBHApi gbhApi;
    public ProOneApi proOneApi;

    public AppApiViewModel(Application application) {
        super(application);
        // The level is read from the application once, and both logging interceptors below reuse
        // it.
        HttpLoggingInterceptor.Level level = CommonUtils.bodyLogLevel(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.addInterceptor(httpLoggingInterceptor);
        // OkHttp calls application interceptors in list order. The logging interceptor added just
        // before this one sees each request before this interceptor runs.
        builder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, instead of failing the parse.
        gsonBuilder.setLenient();
        // CommonUtils.createService gets both the OkHttp builder and the Retrofit builder (base
        // URL, Gson converter, RxJava2 adapter) and returns the GBHApi implementation.
        gbhApi = (GBHApi) CommonUtils.createService(builder, CommonUtils.newRetrofitBuilder("https://203.0.113.10/ShopApp/").addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);

        HttpLoggingInterceptor httpLoggingInterceptor1 = new HttpLoggingInterceptor();
        httpLoggingInterceptor1.setLevel(level);
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        // This call comes before the timeouts and the logging interceptor. Anything it registers
        // on builder1 therefore comes first in the chain.
        CommonUtils.addSecondInterceptor(builder1);
        builder1.connectTimeout(90L, TimeUnit.SECONDS);
        builder1.readTimeout(90L, TimeUnit.SECONDS);
        builder1.addInterceptor(httpLoggingInterceptor1);
        // The accept-JSON header interceptor goes onto builder1's list here. The returned
        // GsonBuilder configures the second client's converter.
        GsonBuilder addOtherItemToList = CommonUtils.addOtherItemToList(builder1.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        addOtherItemToList.setLenient();
        proOneApi = (ProOneApi) CommonUtils.createService(builder1, CommonUtils.newRetrofitBuilder("https://api.shop.example/api/").addConverterFactory(GsonConverterFactory.create(addOtherItemToList.create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }

    /**
     * Replaces any listener set earlier.
     */
    public final void setViews(CouponActionListener view) {
        this.view = view;
    }

    public final void getAvailableCoupon(CouponAvailableRequest request) {
        // A null request throws NullPointerException before any network work starts.
        Intrinsics.checkNotNullParameter(request, "request");
        // enqueue returns at once. The outcome arrives only through the callback, on OkHttp's
        // dispatcher.
        this.gbhApi.getAvailableCoupon(request).enqueue(new CouponAvailableCallback(this));
    }

    public final void getCoupon(CouponGetRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Goes through the second client, so it uses the API host and its interceptor chain rather
        // than the shop host.
        this.proOneApi.getCoupon(request).enqueue(new CouponGetCallback(this));
    }
}
