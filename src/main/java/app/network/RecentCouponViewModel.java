/*
 * Builds a GBHApi client in the constructor and offers two coupon lookups, recent and upcoming.
 * Each lookup is enqueued asynchronously with its own callback class, and that callback is given
 * this view model. The listener field is public and has no setter here.
 */
package app.network;

import android.app.Application;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import androidx.lifecycle.AndroidViewModel;
import app.net.listener.CouponListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.request.RecentCouponRequest;
import com.pelnolia.ecommerce.network.request.UpcomingCouponRequest;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RecentCouponViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor and shared by both coupon lookups.
     */
    public GBHApi gbhApi;
    public CouponListener listener;

    public RecentCouponViewModel(Application application) {
        super(application);
        // Fails fast on a null application before any client is built.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builderAddInterceptorToClient = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        // A server that is silent for over 90 seconds while connecting or replying fails the call
        // with a timeout.
        builderAddInterceptorToClient.connectTimeout(90, TimeUnit.SECONDS);
        builderAddInterceptorToClient.readTimeout(90, TimeUnit.SECONDS);
        builderAddInterceptorToClient.addInterceptor(loggingInterceptor);
        // Appended after the logging interceptor, so it runs second in the application chain.
        builderAddInterceptorToClient.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets replies with unquoted names or single-quoted strings still convert.
        gsonBuilder.setLenient();
        Gson gsonA = gsonBuilder.create();
        // The Retrofit builder is finished inline with the Gson converter and the RxJava 2 call
        // adapter, then handed with the client builder to CommonUtils.createService.
        this.gbhApi = (GBHApi) CommonUtils.createService(builderAddInterceptorToClient,
                CommonUtils.newRetrofitBuilder("https://203.0.113.10/StoreApp/")
                        .addConverterFactory(GsonConverterFactory.create(gsonA))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }

    /**
     * Returns right after enqueueing, and the reply comes to a new RecentCouponCallback. A null
     * request fails at the check before any network work.
     */
    public final void getRecentCoupon(RecentCouponRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.gbhApi.getRecentCoupon(request).enqueue(new RecentCouponCallback(this));
    }

    /**
     * Follows the same pattern with UpcomingCouponCallback. Each lookup has its own call and
     * callback object, so both can be in flight at once.
     */
    public final void getUpcomingCoupon(UpcomingCouponRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.gbhApi.getUpcomingCoupon(request).enqueue(new UpcomingCouponCallback(this));
    }
}
