/*
 * RxJava error consumer that casts each item to Throwable, logs it as JSON at debug level, then
 * passes it to the geocoder callback's onError.
 */
package app.ui;

import android.util.Log;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {

    public final GeocoderHelper.Callback callback;

    public ErrorLogger(GeocoderHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        Log.d("throwable,", new Gson().toJson(th));

        callback.onError(th);
    }
}
