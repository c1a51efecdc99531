/*
 * Creates one ProOneApi service per view model, in the constructor, and keeps a
 * ForgotPasswordListener slot, named otpListener, for callers to fill. The client chain is a
 * logging interceptor at the application's level, the helper's second interceptor, 90-second
 * connect and read timeouts, and then AcceptJsonHeaderInterceptor.instance through
 * addOtherItemToList.
 */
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
public final class ForgotPasswordViewModel extends AndroidViewModel {
    public ProOneApi apiService;
    /**
     * Never set here; it stays null until assigned from outside.
     */
    public ForgotPasswordListener otpListener;

    public ForgotPasswordViewModel(Application application) {
        super(application);
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // The log level is decided by CommonUtils.bodyLogLevel from the application, not fixed in
        // this class.
        okhttp3.OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(clientBuilder);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, timeUnit);
        clientBuilder.readTimeout(90L, timeUnit);
        clientBuilder.addInterceptor(loggingInterceptor);
        // Its GsonBuilder result is the only source of the converter's Gson.
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.instance);
        // This setting applies only to the Gson used by the converter below.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The converter and call adapter are fixed at construction, and the client builder is
        // passed unbuilt to createService.
        this.apiService = (ProOneApi) CommonUtils.createService(clientBuilder, CommonUtils.newRetrofitBuilder("https://app.shop.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }
}
