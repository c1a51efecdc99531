/*
 * Creates one EcommerceApi client when the view model is constructed. The client uses an OkHttp
 * builder with logging, default interceptors, 90-second connect and read timeouts, and an
 * Accept-JSON interceptor, plus a lenient Gson converter and an RxJava 2 adapter. view is never
 * assigned here: owners set it directly and callbacks read it when a reply arrives.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.ecommerce.callback.CartItemListCallback;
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

/**
 * Holds the API client and the cart view that CartItemListCallback reports to. The view is public
 * and may be null, so callbacks check it before each call.
 */
public final class CartItemListViewModel extends AndroidViewModel {

    /**
     * Assigned once in the constructor and not reassigned in this class.
     */
    public EcommerceApi api;

    public CartItemListCallback view;

    public CartItemListViewModel(Application application) {
        super(application);


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The log level comes from bodyLogLevel for the running application.
        OkHttpClient.Builder httpClient = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(httpClient);
        // Each timeout is 90 seconds, so a stalled connect or read waits up to a minute and a half
        // before failing.
        httpClient.connectTimeout(90, TimeUnit.SECONDS);
        httpClient.readTimeout(90, TimeUnit.SECONDS);
        httpClient.addInterceptor(loggingInterceptor);


        // Adds the Accept-JSON interceptor to the client's interceptor list and returns the
        // GsonBuilder used below.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient parsing lets replies through that strict Gson would reject, such as unquoted
        // field names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder
                .create();



        // Replies are converted with the Gson instance built above. The RxJava 2 adapter lets
        // service methods return RxJava 2 types as well as Call.
        api = (EcommerceApi) CommonUtils.createService(httpClient,
                CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()), "Builder()\n" +
                        "            .b…d())\n" +
                        "            .build()", EcommerceApi.class, "serviceClass", EcommerceApi.class);
    }
}
