/*
 * Sets up a GBHApi client in the constructor and sends point redemption requests through it. A
 * screen registers a PointRedemptionListener with setListener and then calls requestPointRedeem.
 * The reply arrives later on a PointRedemptionCallback that is given this view model.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;
import com.pelnolia.ecommerce.network.request.PointRedemptionRequest;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.PointRedemptionListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PointRedemptionViewModel extends AndroidViewModel {
   /**
    * Built once in the constructor and used by every requestPointRedeem call.
    */
   public GBHApi gbhApi;
   public PointRedemptionListener listener;

   public PointRedemptionViewModel(Application application) {
      super(application);
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
            CommonUtils.bodyLogLevel(application));
      TimeUnit unit = TimeUnit.SECONDS;
      // With 90-second connect and read limits, a server that does not answer within that time
      // fails the call instead of leaving it pending.
      clientBuilder.connectTimeout(90L, unit);
      clientBuilder.readTimeout(90L, unit);
      clientBuilder.addInterceptor(loggingInterceptor);
      // Appended after the logging interceptor, so the two run in that order on each request.
      clientBuilder.interceptors().add(AcceptJsonRequestInterceptor.INSTANCE);
      GsonBuilder gsonBuilder = new GsonBuilder();
      // Lenient Gson accepts replies that strict parsing would reject, such as single-quoted
      // strings.
      gsonBuilder.setLenient();
      Gson gson = gsonBuilder.create();
      // The base URL here ends in a different path segment than in the other view models of this
      // package, so these calls go to a separate service root.
      Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://203.0.113.10/ShopApp/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      this.gbhApi = (GBHApi) CommonUtils.createService(clientBuilder, retrofitBuilder,
            "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
   }

   /**
    * Set it before requesting, since the reply is delivered through a callback built from this
    * view model.
    */
   public final void setListener(PointRedemptionListener listener) {
      this.listener = listener;
   }

   /**
    * Enqueues the call and returns at once, with a fresh PointRedemptionCallback for each request;
    * a null request stops at the check before any call is built.
    */
   public final void requestPointRedeem(PointRedemptionRequest request) {
      Intrinsics.checkNotNullParameter(request, "request");
      this.gbhApi.getPointRedemptionList(request).enqueue(new PointRedemptionCallback(this));
   }
}
