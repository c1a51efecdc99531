/*
 * Creates the Retrofit ProOneApi service for a WalletHistoryListener view with the same client
 * set-up as the preload-register model. That set-up is the logging interceptor, 90-second connect
 * and read timeouts, the AcceptJsonHeaderInterceptor, lenient Gson and an RxJava2 adapter. Unlike
 * that model, it also exposes the service through getAPIService as well as through the public
 * field.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.WalletHistoryListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WalletSummaryViewModel extends AndroidViewModel {
    /**
     * Null until assigned, and nothing in this class reads it.
     */
    public WalletHistoryListener view;
    public ProOneApi apiService;

    public WalletSummaryViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(clientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient Gson accepts some malformed JSON, such as unquoted names, that strict parsing
        // would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        apiService = (ProOneApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass",
                ProOneApi.class);
    }

    /**
     * Returns the instance built in the constructor, so each view model holds its own service.
     */
    public final ProOneApi getAPIService() {
        return apiService;
    }
}
