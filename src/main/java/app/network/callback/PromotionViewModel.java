/*
 * Owns the Retrofit service for promotion requests and the view that their results are meant for.
 * The constructor builds the client itself: logging chosen from the application, default and
 * Accept-JSON interceptors, 90-second connect and read timeouts, a lenient Gson and the RxJava2
 * adapter. It then creates EcommerceApi directly from the built Retrofit. setView stores one
 * PromotionCallback in both listener and view. Each request method enqueues a call whose callback
 * is given this view model.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;
import app.ecommerce.callback.PromotionCallback;
import com.pelnolia.ecommerce.network.request.ecommerce.GetFlashSaleItemRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.GetPromoItemRequest;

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
 * Builds its own Retrofit client. listener is not set here and stays null until a caller assigns
 * it.
 */
public final class PromotionViewModel extends AndroidViewModel {
   /**
    * Assigned once in the constructor, and the request methods use it without a null check.
    */
   public EcommerceApi api;
   public PromotionCallback listener;
   /** The same view as listener: PromotionTypeCallback and GetPromoItemCallback read it as view. */
   public PromotionCallback view;

   public PromotionViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
            CommonUtils.bodyLogLevel(application));
      CommonUtils.addDefaultInterceptor(clientBuilder);
      TimeUnit unit = TimeUnit.SECONDS;
      // Connect and read wait up to 90 s. The write timeout keeps OkHttp's default.
      clientBuilder.connectTimeout(90L, unit);
      clientBuilder.readTimeout(90L, unit);
      clientBuilder.addInterceptor(loggingInterceptor);
      // Adds to the builder's live interceptor list, so the addition must happen before build()
      // below to take effect.
      GsonBuilder gsonBuilder = CommonUtils.addItemToList(clientBuilder.interceptors(), AcceptJsonInterceptor.INSTANCE);
      // A lenient Gson accepts loosely formed JSON from the server instead of failing the
      // conversion.
      gsonBuilder.setLenient();
      Gson gson = gsonBuilder.create();
      Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://api.shop.example/api/").addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      // client() receives an already built OkHttpClient, so the interceptors and timeouts
      // configured above are fixed from this point.
      Retrofit retrofit = retrofitBuilder.client(clientBuilder.build()).build();
      // This throws only if build() returned null. The string argument is just the text of that
      // exception's message.
      Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b…d())\n            .build()");
      this.api = retrofit.create(EcommerceApi.class);
   }

   /**
    * The view is read when each response arrives, so results of requests sent before a view is set
    * reach the view set later.
    */
   public final void setView(PromotionCallback myView) {
      Intrinsics.checkNotNullParameter(myView, "myView");
      // Both fields get the same object, so code reading either one sees the same view.
      this.listener = myView;
      this.view = myView;
   }

   public final void getPromotionTypes() {
      // enqueue sends the request asynchronously and returns at once. The outcome arrives later
      // through PromotionTypeCallback.
      this.api.getPromotionTypes().enqueue(new PromotionTypeCallback(this));
   }

   public final void getMoreFlashSaleItem(GetFlashSaleItemRequest request) {
      // A null request throws NullPointerException before any call is made.
      Intrinsics.checkNotNullParameter(request, "request");
      this.api.getMoreFlashSaleItem(request).enqueue(new FlashSaleProductCallback(this));
   }

   public final void getMorePromoItem(GetPromoItemRequest request) {
      Intrinsics.checkNotNullParameter(request, "request");
      // The request is sent asynchronously, and GetPromoItemCallback receives this view model to
      // report through.
      this.api.getMorePromoItem(request).enqueue(new GetPromoItemCallback(this));
   }
}
