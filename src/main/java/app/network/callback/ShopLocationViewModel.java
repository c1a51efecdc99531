/*
 * Creates the EcommerceApi used for branch lookups and starts the branch-list request. The
 * constructor chains logging, default interceptors and 90-second timeouts into an OkHttp client,
 * then builds Retrofit with a lenient Gson converter. getBranches enqueues getBranchList with a
 * BranchListCallback that is handed this view model rather than the view.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.BranchListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.BranchRequest;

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
public final class ShopLocationViewModel extends AndroidViewModel {
    /**
     * This class has no setter and never assigns this field; the view model's owner writes it
     * directly.
     */
    public BranchListener view;
    /**
     * Assigned once in the constructor; getBranches dereferences it without a null check.
     */
    public EcommerceApi apiService;

    public ShopLocationViewModel(Application application) {
        super(application);
        // This runs after super(application), which must come first. A null application still
        // throws before any client is built.
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // This logging interceptor is passed with Level.BODY (debuggable builds only) here and added
        // to the builder again below.
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(interceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(clientBuilder);
        // Connect and read limits are 90 seconds each; the write timeout is not set here.
        clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);
        // The returned GsonBuilder is the one made lenient and used for the converter below.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.instance);
        gsonBuilder.setLenient();
        Gson gSon = gsonBuilder.create();
        // The converter uses the Gson built just above. The RxJava2 adapter lets EcommerceApi
        // return RxJava 2 types.
        Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://store.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gSon))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        this.apiService = (EcommerceApi) CommonUtils.createService(clientBuilder, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    /**
     * Loads the branches matching the request; the result reaches view.onBranchSearch through
     * BranchListCallback.
     */
    public final void getBranches(BranchRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // enqueue returns immediately; the reply is handled later by the BranchListCallback built
        // here.
        this.apiService.getBranchList(request).enqueue(new BranchListCallback(this));
    }
}
