/*
 * Runs the notification screens against two separately built Retrofit services. The ProOneApi
 * client gets the second helper interceptor and AcceptJsonHeaderInterceptor, while the
 * EcommerceApi client gets the default helper interceptor and AcceptJsonInterceptor. Each client
 * has its own logging interceptor and lenient Gson. Database work is handed to IO-dispatcher jobs
 * that receive this view model. Those jobs reach the shared Room database through getDatabase,
 * which creates it once per process. List selection is changed on the calling thread through
 * itemsLiveData.
 */
package app.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import app.db.NotificationDatabase;
import app.helpers.CommonUtils;
import app.interceptor.AcceptJsonHeaderInterceptor;
import app.interceptor.AcceptJsonInterceptor;
import app.net.listener.NotificationListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;
import com.pelnolia.ecommerce.network.EcommerceApi;
import com.pelnolia.ecommerce.network.ProOneApi;
import com.pelnolia.ecommerce.network.request.NotificationRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Notification lists for the member screen (ProOneApi) and the shop screen (EcommerceApi); both
 * report through NotificationCallback to listener. It also keeps the shop notifications the
 * customer deleted in NotificationDatabase, whose reads and writes run on Dispatchers.IO.
 */
public final class NotificationViewModel extends AndroidViewModel {
    /**
     * Shared by every instance and kept for the life of the process. Volatile makes the
     * double-checked creation in getDatabase publish a fully built instance.
     */
    private static volatile NotificationDatabase database;

    public NotificationListener listener;
    public ProOneApi apiService;
    public EcommerceApi ecommerceApi;

    /** The shop screen's rows, with their selection state. */
    public final MutableLiveData<List<NotificationVO>> itemsLiveData = new MutableLiveData<>();
    /**
     * A read-only view of itemsLiveData, so observers cannot post to it while this class still
     * can.
     */
    public final LiveData<List<NotificationVO>> listLiveData = itemsLiveData;
    /** The customer's deleted rows, as fetchNotificationEntities loads them. */
    public final MutableLiveData<List<NotificationEntityVO>> loadStateLiveData = new MutableLiveData<>();
    /**
     * Stays empty until delete has run.
     */
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    public NotificationViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = CommonUtils.addInterceptorToClient(loggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        CommonUtils.addSecondInterceptor(clientBuilder);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(90L, unit);
        clientBuilder.readTimeout(90L, unit);
        clientBuilder.addInterceptor(loggingInterceptor);
        GsonBuilder gsonBuilder = CommonUtils.addOtherItemToList(clientBuilder.interceptors(), AcceptJsonHeaderInterceptor.INSTANCE);
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        this.apiService = (ProOneApi) CommonUtils.createService(clientBuilder,
                CommonUtils.newRetrofitBuilder("https://shop.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", ProOneApi.class, "serviceClass",
                ProOneApi.class);

        // A fresh logging interceptor is used so that the two clients do not share one instance.
        HttpLoggingInterceptor shopLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder shopBuilder = CommonUtils.addInterceptorToClient(shopLoggingInterceptor,
                CommonUtils.bodyLogLevel(application));
        // The shop client takes the default helper interceptor where the member client above takes
        // the second one. The two request paths can therefore carry different headers.
        CommonUtils.addDefaultInterceptor(shopBuilder);
        shopBuilder.connectTimeout(90L, unit);
        shopBuilder.readTimeout(90L, unit);
        shopBuilder.addInterceptor(shopLoggingInterceptor);
        // The shop client pairs addItemToList with AcceptJsonInterceptor, while the member client
        // uses addOtherItemToList with AcceptJsonHeaderInterceptor.
        GsonBuilder shopGsonBuilder = CommonUtils.addItemToList(shopBuilder.interceptors(), AcceptJsonInterceptor.instance);
        shopGsonBuilder.setLenient();
        Gson shopGson = shopGsonBuilder.create();
        this.ecommerceApi = (EcommerceApi) CommonUtils.createService(shopBuilder,
                CommonUtils.newRetrofitBuilder("https://app.storefront.example/api/")
                .addConverterFactory(GsonConverterFactory.create(shopGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                "Builder()\n            .b\u2026d())\n            .build()", EcommerceApi.class, "serviceClass",
                EcommerceApi.class);
    }

    public final void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    /** The member screen's page (ProOneApi). */
    public final void getNotifications(NotificationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // A new callback is made for each request and holds this view model, so results reach
        // whatever listener is set when the response arrives.
        this.apiService.notificationList(request).enqueue(new NotificationCallback(this));
    }

    /** The shop screen's page (EcommerceApi). */
    public final void fetchNotifications(NotificationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.ecommerceApi.notificationList(request).enqueue(new NotificationCallback(this));
    }

    /** Loads the customer's deleted rows into loadStateLiveData. */
    public final void fetchNotificationEntities(long customerId) {
        // Returns at once; the row list is posted later from the IO thread.
        runOnIo(new NotificationByIdCoroutine(this, customerId));
    }

    public final void insert(NotificationEntityVO dataVO) {
        Intrinsics.checkNotNullParameter(dataVO, "dataVO");
        runOnIo(new NotificationInsertJob(this, dataVO));
    }

    /** Clears every deleted row and then posts true to deleteResult. */
    public final void delete() {
        runOnIo(new NotificationDeleteCoroutine(this));
    }

    /** Marks every row selected or not and republishes the list. */
    public final void setAllSelected(boolean selected) {
        // Does nothing until a list has been published, for example when the screen has not loaded
        // yet.
        List<NotificationVO> items = itemsLiveData.getValue();
        if (items == null) {
            return;
        }
        List<NotificationVO> updated = new ArrayList<>();
        for (NotificationVO item : items) {
            // The existing row objects are changed in place, so anyone holding the old list sees
            // the new flags too.
            item.setSelected(selected);
            updated.add(item);
        }
        // setValue must be called on the main thread. A new list is passed so that observers
        // comparing references see a change.
        itemsLiveData.setValue(updated);
    }

    /**
     * Takes a view model only to reach its Application, so the database is tied to the application
     * context and not to a screen.
     */
    public static NotificationDatabase getDatabase(NotificationViewModel viewModel) {
        // The first check avoids locking once the database exists. The second, inside the lock,
        // stops two threads from each building one.
        if (database == null) {
            synchronized (NotificationViewModel.class) {
                if (database == null) {
                    database = Room.databaseBuilder(viewModel.getApplication(), NotificationDatabase.class, "notification_db").build();
                }
            }
        }
        return database;
    }

    private static void runOnIo(Runnable work) {
        // Runs the work on the coroutine IO dispatcher's thread pool through its Executor form,
        // with no coroutine scope. Work is therefore not cancelled when the view model is cleared.
        ExecutorsKt.asExecutor(Dispatchers.getIO()).execute(work);
    }
}
