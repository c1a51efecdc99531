/*
 * Creates an EcommerceApi client in its constructor and sends cart-item update requests.
 * setPresenter and setMyView store one screen in both view and listener. The enqueued
 * UpdateCartCallback holds this view model, so it reads whichever screen is stored when the reply
 * arrives. A screen attached after the request is sent but before the reply still receives the
 * result.
 */
package app.network.callback;

import android.app.Application;

import app.ecommerce.callback.CartUpdateCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateCartItemRequest;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the EcommerceApi client once, when the view model is created. The api and presenter
 * fields are public and read by callers.
 */
public final class CartItemViewModel extends AndroidViewModel {
    /**
     * Set once in the constructor. Requests sent through it run asynchronously through enqueue.
     */
    public EcommerceApi api;
    /**
     * Returned by getPresenter and kept equal to listener by setPresenter.
     */
    public CartUpdateCallback view;
    /** The same view: DeleteCartItemCallback reads it as view, UpdateCartCallback as listener. */
    public CartUpdateCallback listener;

    public CartItemViewModel(Application app) {
        super(app);

        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logging interceptor is set to BODY level, so full request and response bodies are
        // logged; that level is used only in debuggable builds.
        final OkHttpClient.Builder httpClient =
                CommonUtils.addInterceptorToClient(httpLoggingInterceptor, CommonUtils.bodyLogLevel(app));

        // Default interceptors are added before the timeouts and before the logging interceptor is
        // appended.
        CommonUtils.addDefaultInterceptor(httpClient);
        httpClient.connectTimeout(90L, TimeUnit.SECONDS);
        httpClient.readTimeout(90L, TimeUnit.SECONDS);
        httpClient.addInterceptor(httpLoggingInterceptor);

        // AcceptJsonInterceptor is added to the builder's interceptor list. The returned
        // GsonBuilder supplies the Gson used for response conversion.
        final GsonBuilder gsonBuilder = CommonUtils.addItemToList(httpClient.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode accepts replies that strict Gson would reject.
        gsonBuilder.setLenient();
        final Gson userDeserializer = gsonBuilder.create();

        // The converter parses bodies with that Gson, and the RxJava2 adapter lets api methods
        // return RxJava 2 types.
        final Retrofit.Builder retrofitBuilder =
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(userDeserializer))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        api = (EcommerceApi) CommonUtils.createService(httpClient, retrofitBuilder,
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    /**
     * Attaches the screen that receives the cart update and delete results (CartFragment sets it
     * as the presenter property). The callbacks read it when a response arrives.
     */
    public final void setPresenter(CartUpdateCallback presenter) {
        // Both fields are written together, so callbacks that read either name see the same
        // screen. Passing null clears both.
        this.view = presenter;
        this.listener = presenter;
    }

    /**
     * Returns view, which matches listener unless a caller writes one of the public fields
     * directly.
     */
    public final CartUpdateCallback getPresenter() {
        return this.view;
    }

    public final void setMyView(CartUpdateCallback myView) {
        // Unlike setPresenter, this rejects null by throwing, so it cannot be used to detach the
        // screen.
        Intrinsics.checkNotNullParameter(myView, "myView");
        setPresenter(myView);
    }

    public final void getUpdateCartItem(UpdateCartItemRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Returns at once and does not wait for the reply. Each call creates a new
        // UpdateCartCallback bound to this view model.
        this.api.updateCartItem(request).enqueue(new UpdateCartCallback(this));
    }
}
