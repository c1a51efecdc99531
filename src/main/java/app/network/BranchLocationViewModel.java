/*
 * Builds one ProOneApi Retrofit service per view model, in the constructor, and exposes it beside
 * a listener slot. The OkHttp client gets a logging interceptor at a level chosen from the
 * application, the helper's second interceptor, 90-second connect and read timeouts and the JSON
 * Accept interceptor. Retrofit decodes with a lenient Gson and can return RxJava2 types.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.BranchListener;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BranchLocationViewModel extends AndroidViewModel {
   public ProOneApi proOneApi;
   /**
    * The constructor leaves this null; it is assigned from outside.
    */
   public BranchListener listener;

   public BranchLocationViewModel(Application application) {
      super(application);
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
            CommonUtils.bodyLogLevel(application));
      CommonUtils.addSecondInterceptor(clientBuilder);
      TimeUnit unit = TimeUnit.SECONDS;
      clientBuilder.connectTimeout(90L, unit);
      clientBuilder.readTimeout(90L, unit);
      clientBuilder.addInterceptor(loggingInterceptor);
      GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
      // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names.
      gsonBuilder.setLenient();
      Gson gson = gsonBuilder.create();
      Retrofit.Builder retrofitBuilder = CommonUtils.newRetrofitBuilder("https://app.store.example/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      this.proOneApi = (ProOneApi) CommonUtils.createService(clientBuilder, retrofitBuilder,
            "Builder()\n            .b…d())\n            .build()", ProOneApi.class, "serviceClass",
            ProOneApi.class);
   }
}
