/*
 * Holds the listener for a password-reset screen and an API service built in the constructor. The
 * service uses an OkHttp client with 90-second connect and read timeouts and a logging
 * interceptor, plus a lenient Gson converter. resetPassword enqueues the request with an
 * ActionCallback that reports back through the view field, so that field must be set before the
 * result arrives for anything to be shown.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.net.listener.BaseResponseListener;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;

import com.pelnolia.ecommerce.network.ProOneApi;
import com.pelnolia.ecommerce.network.request.ResetPasswordRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ActionViewModel extends AndroidViewModel {
    /**
     * Public and not set by the constructor, so it starts null; ActionCallback reads it each time
     * a result arrives and skips delivery while it is null.
     */
    public BaseResponseListener view;

    /**
     * Created once per view model instance and reused for every request it makes.
     */
    public ProOneApi apiService;

    public ActionViewModel(Application application) {
        super(application);
        // The same logging instance goes both to the helper and to addInterceptor further down.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addSecondInterceptor(clientBuilder);
        // Both the connect and the read timeout use this unit, giving 90 seconds each.
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        // The builder's interceptor list and AcceptJsonHeaderInterceptor.INSTANCE go to the
        // helper, whose returned GsonBuilder then configures the converter.
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Every timeout and interceptor is set on clientBuilder before it is handed over here.
        this.apiService = (ProOneApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass",
                ProOneApi.class);
    }

    public final void resetPassword(ResetPasswordRequest request) {
        // A null request is rejected with an exception before any network work starts.
        Intrinsics.checkNotNullParameter(request, "request");
        // enqueue returns at once; the outcome arrives later through ActionCallback, which holds
        // this view model.
        this.apiService.resetPassword(request).enqueue(new ActionCallback(this));
    }
}
