package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.ForgotPasswordListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds a ProOneApi service built exactly as in OtpViewModel: two 90-second client settings, a
 * converter from the configured Gson, and an RxJava2 call adapter.
 */
public final class ApiViewModel2 extends AndroidViewModel {
    public ProOneApi apiService;
    public ForgotPasswordListener otpListener;

    public ApiViewModel2(Application application) {
        super(application);
        o.p0.a loggingInterceptor = new o.p0.a(null, 1);
        o.e0.a clientBuilder = CommonUtils.newClientBuilder(loggingInterceptor, o.p0.a.a_2.BODY);
        CommonUtils.configureClientBuilder(clientBuilder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.c(90L, timeUnit);
        clientBuilder.b(90L, timeUnit);
        clientBuilder.a(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.newGsonBuilder(clientBuilder.c_3, AcceptJsonHeaderInterceptor.instance);
        // This setting applies only to the Gson used by the converter below.
        gsonBuilder.j = true;
        Gson gson = gsonBuilder.create();
        this.apiService = (ProOneApi) CommonUtils.createService(clientBuilder, CommonUtils.newRetrofitBuilder("https://app.shop.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }
}
