package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.BranchListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds its own EcommerceApi on construction. The view field is never assigned here and stays
 * null until set by its owner.
 */
public final class BrandsViewModel extends AndroidViewModel {
    public BranchListener view;
    public EcommerceApi api;

    public BrandsViewModel(Application application) {
        super(application);
        // This runs after super(application), which must come first. A null application still
        // throws before any client is built.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // This logging interceptor is passed with Level.BODY here and added to the builder again
        // below.
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor, HttpLoggingInterceptor.Level.BODY);
        CommonUtils.addDefaultInterceptor(clientBuilder);
        clientBuilder.c(90L, TimeUnit.SECONDS);
        clientBuilder.b(90L, TimeUnit.SECONDS);
        clientBuilder.a(interceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.c_3, AcceptJsonInterceptor.instance);
        gsonBuilder.j = true;
        Gson gSon = gsonBuilder.create();
        // The converter uses the Gson built just above. The RxJava2 adapter lets EcommerceApi
        // return RxJava 2 types.
        Retrofit.Builder retrofitBuilder = CommonUtils.createRetrofitBuilder("https://store.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gSon))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        this.api = (EcommerceApi) CommonUtils.createService(clientBuilder, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }
}
