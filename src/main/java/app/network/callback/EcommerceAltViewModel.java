/*
 * Builds the network stack for an order-related screen model when it is constructed. An OkHttp
 * client builder gets a logging interceptor, the shared default interceptors and 90-second connect
 * and read timeouts, and a lenient Gson is made from the client's interceptor list. Retrofit then
 * uses both to create the EcommerceApi service. The public view field is not set here; it holds
 * the order callback that code using apiService can report to.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.ecommerce.callback.CurrentOrderCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EcommerceAltViewModel extends AndroidViewModel {

    public EcommerceApi apiService;

    public CurrentOrderCallback view;

    public EcommerceAltViewModel(Application application) {
        super(application);


        // The log level comes from CommonUtils.bodyLogLevel for this application, and the same
        // interceptor instance is given to the builder again at the end of this block.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(httpClient);
        // 90 seconds gives slow store endpoints time to connect and answer before the request
        // fails with a timeout.
        httpClient.connectTimeout(90, TimeUnit.SECONDS);
        httpClient.readTimeout(90, TimeUnit.SECONDS);
        httpClient.addInterceptor(loggingInterceptor);


        // The Gson builder is obtained from the builder's interceptor list together with
        // AcceptJsonInterceptor.INSTANCE, so this step must run after all interceptors above are
        // added.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder
                .create();



        // Responses are parsed by the lenient Gson, and calls may be returned as RxJava2 types;
        // the cast gives the service its API type for later calls.
        apiService = (EcommerceApi) CommonUtils.createService(httpClient,
                CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n" +
                        "            .b…d())\n" +
                        "            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }
}
