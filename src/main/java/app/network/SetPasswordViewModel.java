/*
 * Holds the ProOneApi and the SimpleResponseListener that SetNewPasswordCallback reports to
 * through the repository field. The constructor chains CommonUtils helpers over one OkHttp client
 * builder. These add logging, a second interceptor and 90-second timeouts, and pass the
 * interceptor list to addOtherItemToList. The result goes with a Retrofit builder to
 * CommonUtils.createService. setView assigns repository and has to run before a request if its
 * result is to be shown.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.pelnolia.ecommerce.network.ProOneApi;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.SimpleResponseListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance builds its own ProOneApi once, in the constructor, from a fresh logging
 * interceptor, client builder and Gson.
 */
public final class SetPasswordViewModel extends AndroidViewModel {
    /**
     * The constructor leaves this null, so it has to be assigned from outside.
     */
    public SimpleResponseListener repository;
    /**
     * Assigned once in the constructor and never replaced within this class.
     */
    public ProOneApi api;

    public SetPasswordViewModel(Application application) {
        super(application);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpLoggingInterceptor =
                CommonUtils.addInterceptorToClient(interceptor, CommonUtils.bodyLogLevel(application));
        // This runs on the same builder before the timeouts and the logging interceptor are added,
        // so any interceptor it adds comes ahead of that logging interceptor.
        CommonUtils.addSecondInterceptor(httpLoggingInterceptor);
        // Both limits are in seconds, so a connect or read stalling past 90 s fails the request.
        httpLoggingInterceptor.connectTimeout(90L, TimeUnit.SECONDS);
        httpLoggingInterceptor.readTimeout(90L, TimeUnit.SECONDS);
        httpLoggingInterceptor.addInterceptor(interceptor);
        // addOtherItemToList receives the client's interceptor list and
        // AcceptJsonHeaderInterceptor.INSTANCE, and returns the GsonBuilder configured next.
        GsonBuilder gsonBuilder =
                CommonUtils.addOtherItemToList(httpLoggingInterceptor.interceptors(),
                        AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient parsing accepts input that strict Gson rejects, such as unquoted names.
        gsonBuilder.setLenient();
        // This Gson, not a default one, is the converter for every response decoded through api.
        Gson gson = gsonBuilder.create();
        Retrofit.Builder builder = CommonUtils.newRetrofitBuilder("https://app.shop.example/api/");
        // The RxJava2 adapter lets ProOneApi methods return RxJava2 types. Methods returning Call
        // still work through Retrofit's built-in adapter.
        this.api = ((ProOneApi) (CommonUtils.createService(httpLoggingInterceptor,
                builder.addConverterFactory(GsonConverterFactory.create(gson)).
                        addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass",
                ProOneApi.class)));
    }

    /**
     * SetNewPasswordCallback reads repository only when the response arrives, so calling setView
     * again redirects results that are still in flight.
     */
    public final void setView(SimpleResponseListener view) {
        this.repository = view;
    }
}
