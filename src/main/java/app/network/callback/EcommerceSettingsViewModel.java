package app.network.callback;

import android.app.Application;

import app.ecommerce.callback.ForgotPasswordCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.lifecycle.b;
import i.f.c.k_2;
import i.f.c.l_2;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates a separate client builder and EcommerceApi for each instance. view starts null. This
 * setup is the same as in EcommerceViewModel12, so changes belong in both.
 */
public final class EcommerceSettingsViewModel extends b {
    public ForgotPasswordCallback view;
    public EcommerceApi api;

    public EcommerceSettingsViewModel(Application application) {
        super(application);
        o.p0.a logger = new o.p0.a(null, 1);
        o.e0.a builder = CommonUtils.newClientBuilder(logger, o.p0.a.a_2.BASIC);
        CommonUtils.configureClientBuilder(builder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long toLong = (long) 90;
        builder.c(toLong, timeUnit);
        builder.b(toLong, timeUnit);
        builder.a(logger);
        l_2 gsonBuilder = CommonUtils.addItemToList(builder.c_3, AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();
        // The trailing "/" is required by Retrofit for relative endpoint paths to resolve under
        // /api/.
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // The RxJava 2 adapter lets EcommerceApi methods return Rx types besides Call.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Object createService = CommonUtils.createService(builder, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
        this.api = (EcommerceApi) createService;
    }
}
