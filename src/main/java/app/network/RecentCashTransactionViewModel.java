/*
 * Builds a ProOneApi in its constructor and holds it beside a CashTransactionListener for other
 * code to use. The client builder passes through CommonUtils.addInterceptorToClient and
 * addSecondInterceptor, then gets 90-second timeouts and the logging interceptor. The GsonBuilder
 * returned by CommonUtils.addOtherItemToList is made lenient and becomes the Retrofit converter,
 * alongside an RxJava2 call adapter.
 */
package app.network;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.CashTransactionListener;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RecentCashTransactionViewModel extends AndroidViewModel {
    /**
     * setWalletView is its only setter here, and it is null until that or a direct assignment
     * runs.
     */
    public CashTransactionListener couponView;
    public ProOneApi proOneApi;

    public RecentCashTransactionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(httpLoggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(builder);
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.addInterceptor(httpLoggingInterceptor);
        // addOtherItemToList receives the client's interceptor list and
        // AcceptJsonHeaderInterceptor.INSTANCE. The GsonBuilder it returns is the one configured
        // and used below.
        GsonBuilder addOtherItemToList = CommonUtils.addOtherItemToList(builder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        addOtherItemToList.setLenient();
        // The lenient Gson goes into the converter factory, so every ProOneApi response body is
        // decoded with it.
        proOneApi = (ProOneApi) CommonUtils.createService(builder, CommonUtils.newRetrofitBuilder("https://api.shop.example/api/").addConverterFactory(GsonConverterFactory.create(addOtherItemToList.create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
    }

    public final void setWalletView(CashTransactionListener view) {
        this.couponView = view;
    }
}
