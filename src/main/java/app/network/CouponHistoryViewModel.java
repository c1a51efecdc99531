/*
 * Builds a GBHApi client when the view model is created and uses it to send coupon history
 * requests asynchronously. The constructor sets up the client once, with a logging interceptor
 * whose level comes from CommonUtils.bodyLogLevel, 90-second connect and read timeouts,
 * AcceptJsonRequestInterceptor and a lenient Gson converter. getCouponHistory hands each call's
 * outcome to a new CouponHistoryCallback built with this view model. The public view field is set
 * through setView.
 */
package app.network;

import android.app.Application;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.CouponHistoryListener;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.request.CouponHistoryRequest;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CouponHistoryViewModel extends androidx.lifecycle.AndroidViewModel {
    public CouponHistoryListener view;
    public GBHApi api;

    public CouponHistoryViewModel(Application application) {
        super(application);
        // A null application fails here, after super has already received it, so no client is
        // built.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept relaxed JSON, such as unquoted names, instead of
        // failing the whole response.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        this.api = (GBHApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://203.0.113.10/ShopApp/").addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }

    public final void setView(CouponHistoryListener view) {
        this.view = view;
    }

    public final void getCouponHistory(CouponHistoryRequest request) {
        // A null request throws here, before any call is created or enqueued.
        Intrinsics.checkNotNullParameter(request, "request");
        // enqueue returns at once, and Retrofit reports the result to the callback later, so this
        // method never blocks on the network.
        this.api.getCouponHistory(request).enqueue(new CouponHistoryCallback(this));
    }
}
