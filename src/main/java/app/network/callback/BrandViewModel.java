/*
 * Builds the network stack for brand data when the view model is created and holds the brand list
 * for observers. The constructor configures an OkHttp builder through CommonUtils helpers, adds
 * timeouts and a lenient Gson, and combines them into the Retrofit service kept in api.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.PreloadProductListCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BrandViewModel extends AndroidViewModel {
    public PreloadProductListCallback repository;
    public EcommerceApi api;
    public final MutableLiveData<List<BrandVO>> mutableBrands;
    public final LiveData<List<BrandVO>> brands;


    public BrandViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and read each wait up to 90 seconds before a request fails with a timeout.
        builder.connectTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        builder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.instance);
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The RxJava2 adapter lets EcommerceApi methods return RxJava types, and response bodies
        // are converted with the lenient Gson built above.
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
        // One instance backs both fields: the view model writes through mutableBrands, while
        // observers read brands, whose LiveData type has no public setter.
        MutableLiveData<List<BrandVO>> brandsLiveData = new MutableLiveData<>();
        this.mutableBrands = brandsLiveData;
        this.brands = brandsLiveData;
    }
}
