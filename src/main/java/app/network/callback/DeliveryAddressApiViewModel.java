/*
 * Holds the delivery-address list as LiveData, together with an EcommerceApi client and the
 * DeliveryAddressCallback view. The constructor builds the client: OkHttp with logging, the
 * default interceptors and 90-second timeouts, then Retrofit with a lenient Gson converter and an
 * RxJava 2 call adapter. Screens attach a view through setView. They read the list read-only
 * through getAddresses or writable through getAddressList, and both return the same underlying
 * object.
 */
package app.network.callback;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ecommerce.callback.DeliveryAddressCallback;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.network.EcommerceApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ViewModel holding the delivery addresses and its own EcommerceApi, built the same way as in
 * OurServicePresenter. Each instance creates a new client.
 */
public final class DeliveryAddressApiViewModel extends AndroidViewModel {
    /**
     * Created without a value, so observers receive nothing until a list is set or posted.
     */
    public final MutableLiveData<List<DeliveryAddressVO>> mutableAddresses = new MutableLiveData<>();
    /**
     * addresses is the same object as mutableAddresses, exposed only as read-only LiveData. Values
     * set on mutableAddresses reach observers of addresses.
     */
    public final LiveData<List<DeliveryAddressVO>> addresses = mutableAddresses;

    public EcommerceApi apiService;

    public DeliveryAddressCallback view;

    public DeliveryAddressApiViewModel(Application application) {
        super(application);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addDefaultInterceptor(builder);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting and each read may take up to 90 seconds, longer than OkHttp's 10-second
        // default.
        builder.connectTimeout(90L, unit);
        builder.readTimeout(90L, unit);
        builder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addItemToList(builder.interceptors(), AcceptJsonInterceptor.INSTANCE);
        // Lenient mode lets the Retrofit converter accept JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The finished service is stored in apiService and is never replaced after construction.
        apiService = (EcommerceApi) CommonUtils.createService(builder,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }


    public final void setView(DeliveryAddressCallback myView) {
        // A null view is rejected with an exception here. The field is public, though, so it can
        // still be set to null directly.
        Intrinsics.checkNotNullParameter(myView, "myView");
        view = myView;
    }

    public final LiveData<List<DeliveryAddressVO>> getAddresses() {
        // Observers registered here cannot change the list through this reference.
        return addresses;
    }

    /** ChangeAddressActivity.kt edits the list through the addressList property. */
    public final MutableLiveData<List<DeliveryAddressVO>> getAddressList() {
        // This is the only way this class offers to change the list. Callers set or post values on
        // the returned object directly.
        return mutableAddresses;
    }

}
