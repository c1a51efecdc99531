/*
 * Builds the ProOneApi service for the QR screen and holds the screen's MyQrListener. The
 * constructor checks that application is not null and builds an OkHttp client with logging and
 * 90-second timeouts. It then adds a lenient Gson and a Retrofit builder whose base URL differs
 * from the one in LoginViewModel. The service is read through getApiService, and the listener is
 * stored through setListener.
 */
package app.network;

import android.app.Application;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import androidx.lifecycle.AndroidViewModel;
import app.net.listener.MyQrListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MyQrViewModel extends AndroidViewModel {
    public MyQrListener listener;
    public ProOneApi proOneApi;

    public MyQrViewModel(Application application) {
        super(application);
        // Fails at once on a null application, before any network setup runs.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builderHttpClient = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(builderHttpClient);
        // The int literal 90 widens to long, so these are the same 90-second limits the other view
        // models set.
        builderHttpClient.connectTimeout(90, TimeUnit.SECONDS);
        builderHttpClient.readTimeout(90, TimeUnit.SECONDS);
        builderHttpClient.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(builderHttpClient.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        // Lenient parsing tolerates JSON that strict Gson rejects, and the converter below applies
        // it to every response.
        gsonBuilder.setLenient();
        Gson build = gsonBuilder.create();
        // The Retrofit builder is created inline and handed straight to createService together
        // with the client builder. The returned Object is then cast to ProOneApi.
        this.proOneApi = (ProOneApi) CommonUtils.createService(builderHttpClient,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(build))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }

    public final ProOneApi getApiService() {
        return proOneApi;
    }

    /**
     * Replaces any earlier listener, and passing null detaches the screen.
     */
    public final void setListener(MyQrListener listener) {
        this.listener = listener;
    }
}
