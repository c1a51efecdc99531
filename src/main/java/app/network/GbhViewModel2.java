package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.GBHApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonRequestInterceptor;
import app.net.listener.PointRedemptionListener;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GbhViewModel2 extends AndroidViewModel {
   public GBHApi gbhApi;
   public PointRedemptionListener listener;

   public GbhViewModel2(Application application) {
      super(application);
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BODY);
      TimeUnit unit = TimeUnit.SECONDS;
      clientBuilder.c(90L, unit);
      clientBuilder.b(90L, unit);
      clientBuilder.a(loggingInterceptor);
      clientBuilder.c_3.add(AcceptJsonRequestInterceptor.INSTANCE);
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.j = true;
      Gson gson = gsonBuilder.create();
      Retrofit.Builder retrofitBuilder = CommonUtils.createRetrofitBuilder("http://203.0.113.10/ShopApp/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      this.gbhApi = (GBHApi) CommonUtils.createService(clientBuilder, retrofitBuilder,
            "Builder()\n            .b…d())\n            .build()", GBHApi.class, "serviceClass", GBHApi.class);
   }
}
