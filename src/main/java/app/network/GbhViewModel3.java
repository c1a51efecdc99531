package app.network;

import android.app.Application;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.lifecycle.BaseViewModel;
import app.net.listener.CouponListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GbhViewModel3 extends BaseViewModel {
    public GBHApi gbhApi;
    public CouponListener listener;

    public GbhViewModel3(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(null, 1);
        OkHttpClient.Builder builderAddInterceptorToClient = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BODY);
        builderAddInterceptorToClient.c(90, TimeUnit.SECONDS);
        builderAddInterceptorToClient.b(90, TimeUnit.SECONDS);
        builderAddInterceptorToClient.a(loggingInterceptor);
        builderAddInterceptorToClient.c_3.add(AcceptJsonRequestInterceptor.INSTANCE);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.j = true;
        Gson gsonA = gsonBuilder.a();
        this.gbhApi = (GBHApi) CommonUtils.createService(builderAddInterceptorToClient,
                CommonUtils.newRetrofitBuilder("http://203.0.113.10/StoreApp/")
                        .addConverterFactory(GsonConverterFactory.create(gsonA))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
    }
}
