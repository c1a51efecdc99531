/*
 * Runs reverse geocoding off the main thread: reverseGeocode wraps a GeocodeTask in an Observable,
 * runs it on the RxJava io scheduler and hands its result or error, on the Android main thread, to
 * wrappers around the caller's callback.
 */
package app.network.callback;

import app.ui.ErrorLogger;
import app.ui.GeocodeResultCallback;
import app.ui.GeocodeTask;
import app.ui.GeocoderHelper;
import androidx.lifecycle.ViewModel;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class GeocoderViewModel extends ViewModel {

    public GeocoderViewModel() {

    }

    public final void reverseGeocode(GeocoderHelper mGeocoder, Double latitude, Double longitude, final GeocoderHelper.Callback callback) {

        // checkNotNull throws a NullPointerException for a null latitude, longitude or callback
        // before any work is scheduled, so the unboxing below never sees null.
        Intrinsics.checkNotNull(latitude);
        final double latitude1 = latitude;
        Intrinsics.checkNotNull(longitude);
        final double longitude1 = longitude;
        Intrinsics.checkNotNull(callback);
        Disposable disposable = Observable.fromCallable(new GeocodeTask(mGeocoder, latitude1, longitude1, callback))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeocodeResultCallback(callback), new ErrorLogger(callback));
        new CompositeDisposable().add(disposable);
    }


}
