/*
 * Builds a Retrofit EcommerceApi for the register screen and starts the service-list request. The
 * constructor assembles an OkHttp client with logging, default interceptors and 90-second connect
 * and read timeouts. It adds a lenient Gson converter and an RxJava2 adapter, then stores the
 * result in api. getOurServiceList enqueues the call with a callback from this package that is
 * handed this view model, not the view.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ecommerce.callback.OurServiceListCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.OurServiceListRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel that builds its own EcommerceApi in the constructor, so every instance gets a separate
 * OkHttp client and Retrofit instance. view is a plain public field and may be null.
 */
public final class RegisterViewModel extends AndroidViewModel {

    /**
     * Set once in the constructor; getOurServiceList dereferences it without a null check.
     */
    public EcommerceApi api;
    /**
     * This is the imported OurServiceListCallback type from app.ecommerce.callback, not the
     * same-named callback class in this package that getOurServiceList enqueues.
     */
    public OurServiceListCallback view;

    public RegisterViewModel(Application application) {
        super(application);
        // At Level.BODY the logging interceptor writes full request and response bodies to the
        // log, so it is used only in debuggable builds.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        builder.addInterceptor(loggingInterceptor);
        // The GsonBuilder returned here is the one made lenient and built into the converter's
        // Gson below, so any Gson settings belong on it.
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing the parse.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        this.api = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    public final void setView(OurServiceListCallback myView) {
        // A null argument throws, so setView cannot clear the view; clearing it means writing null
        // to the public field directly.
        Intrinsics.checkNotNullParameter(myView, "myView");
        this.view = myView;
    }

    public final void getOurServiceList(OurServiceListRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The fully qualified name selects the callback class in app.network.callback. enqueue
        // returns at once and the reply is handled later by that callback.
        this.api.getOurServiceList(request).enqueue(new app.network.callback.OurServiceListCallback(this));
    }
}
