/*
 * Builds a ProOneApi Retrofit service once, in the constructor, and leaves the view listener for
 * callers to set. Logging here is fixed at BASIC instead of a level derived from the application.
 * The client also gets the helper's second interceptor, 90-second connect and read timeouts and
 * the JSON Accept interceptor, and Retrofit decodes with a lenient Gson and supports RxJava2
 * return types.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.MemberListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CheckMemberViewModel extends AndroidViewModel
{
    /**
     * Left null by the constructor and assigned from outside.
     */
    public MemberListener view;
    public ProOneApi api;

    public CheckMemberViewModel(Application application)
    {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, never headers or bodies, whatever the build.
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor, HttpLoggingInterceptor.Level.BASIC);
        CommonUtils.addSecondInterceptor(clientBuilder);
        clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);

        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        this.api = (ProOneApi) CommonUtils.createService(
                clientBuilder,
                CommonUtils.newRetrofitBuilder(
        "https://shop.example/api/").
                        addConverterFactory(GsonConverterFactory.create(gson)).
                        addCallAdapterFactory(
        RxJava2CallAdapterFactory.create()),
        "Builder()\n            .b…d())\n            .build()",
        ProOneApi.class,
                "serviceClass",
        ProOneApi.class
        );
    }

}
