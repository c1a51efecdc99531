/*
 * Holds a RegisterCallback listener and an EcommerceApi service, both public. The constructor
 * builds the service once: an OkHttp client with the default interceptor, a logging interceptor,
 * the Accept JSON interceptor and 90-second timeouts, and a Gson that writes nulls. These go to a
 * Retrofit builder, and its service proxy is stored in apiService. getView and setView read and
 * write the same listener field, so the view property and listener are one slot.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.RegisterCallback;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds its own Retrofit client for EcommerceApi once, at construction. Callers assign listener.
 */
public final class ValidateRegisterViewModel extends AndroidViewModel {
    public RegisterCallback listener;
    /**
     * Retrofit proxy for EcommerceApi. Each call on it builds a request against the base URL given
     * below and runs it through the client and converters set up in the constructor.
     */
    public EcommerceApi apiService;

    public ValidateRegisterViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, headers included, so it is used only in
        // debuggable builds.
        logInterceptor.setLevel(
                CommonUtils.bodyLogLevel(application));
        // Every setting below goes onto this one builder, and build() is only called at the
        // Retrofit step, so all interceptors and timeouts must be added before it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting and each read may wait up to 90 seconds before the call fails.
        builder.connectTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        builder.addInterceptor(logInterceptor);
        // Application interceptors run in the order added, so the logger handles the request
        // before this one.
        builder.interceptors().add(AcceptJsonInterceptor.instance);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields are sent as JSON null instead of being left out of request bodies.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();

        // The client is built from the builder here. Changes made to the builder after this line
        // would not reach the client that the service uses.
        apiService = CommonUtils.newRetrofitBuilder(
                "https://api.store.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build()
                .create(EcommerceApi.class);
    }

    /** RegisterFragment.kt attaches itself through the view property; the callbacks read listener. */
    public final RegisterCallback getView() {
        return listener;
    }

    /**
     * Replaces any earlier listener. Passing null detaches the view, and getView then returns
     * null.
     */
    public final void setView(RegisterCallback view) {
        this.listener = view;
    }
}
