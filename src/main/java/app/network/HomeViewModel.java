/*
 * Creates the ProOneApi service this view model hands out through getProOneService; it is built
 * once in the constructor. The OkHttp client comes from CommonUtils.addInterceptorToClient with a
 * BASIC-level logger. It then gets CommonUtils.addSecondInterceptor, 90-second connect and read
 * timeouts, and a lenient Gson converter with an RxJava2 call adapter. dataSource is left unset
 * here.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.net.listener.HomeListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.network.ProOneApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HomeViewModel extends AndroidViewModel  {
	public ProOneApi apiService;
	public HomeListener dataSource;

	public HomeViewModel(Application application) {
		super(application);
		HttpLoggingInterceptor loggingInterceptor =
				new HttpLoggingInterceptor();
		OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor, HttpLoggingInterceptor.Level.BASIC);
		CommonUtils.addSecondInterceptor(clientBuilder);
		clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
		clientBuilder.readTimeout(90, TimeUnit.SECONDS);
		clientBuilder.addInterceptor(loggingInterceptor);
		// The helper receives the client's interceptor list together with
		// AcceptJsonHeaderInterceptor and returns the GsonBuilder for the converter. Lenient mode
		// then lets it accept JSON that strict Gson would reject.
		GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.instance);
		gsonBuilder.setLenient();
		Gson gson = gsonBuilder.create();
		GsonConverterFactory load = GsonConverterFactory.create(gson);
		apiService =
				(ProOneApi)
						CommonUtils.createService(clientBuilder,
								CommonUtils.newRetrofitBuilder("https://api.store.example/api/").addConverterFactory(load).addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
								"Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass", ProOneApi.class);
	}

	/**
	 * Returns the instance built in the constructor; no new client is made per call.
	 */
	public final ProOneApi getProOneService() {
		return apiService;
	}

}
