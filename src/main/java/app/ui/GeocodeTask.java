/*
 * Callable that runs one reverse-geocoding lookup using the owner's shared Geocoder and
 * DecimalFormat. call() rounds both coordinates through the formatter, asks for at most one
 * address and returns that list. On any exception it logs, reports through callback.onException
 * and returns Boolean.FALSE instead, so a caller has to check the result's type before using it.
 */
package app.ui;

import android.location.Geocoder;
import android.util.Log;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;

public final class GeocodeTask implements Callable {

    public final GeocoderHelper.Callback callback;

    public final double latitude;

    public final double longitude;

    public final GeocoderHelper owner;

    public GeocodeTask(GeocoderHelper geocoderHelper, double latitude, double longitude, GeocoderHelper.Callback callback) {
        this.owner = geocoderHelper;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        GeocoderHelper geocoderHelper = owner;
        double lat = latitude;
        double lng = longitude;

        try {
            Geocoder geocoder = geocoderHelper.geocoder;
            DecimalFormat decimalFormat = geocoderHelper.formatter;
            // Example: 12.34567 formats to "12.346" and parses back to 12.346, because the
            // formatter keeps at most three fraction digits.
            String format = decimalFormat.format(lat);

            // Coordinates are rounded to three fraction digits before the lookup. The formatter
            // reads back its own text, whatever the locale's digits and separators.
            double roundedLat = decimalFormat.parse(format).doubleValue();
            DecimalFormat decimalFormat2 = geocoderHelper.formatter;
            String format2 = decimalFormat2.format(lng);

            double roundedLng = decimalFormat2.parse(format2).doubleValue();
            // getFromLocation blocks until the lookup finishes, and maxResults 1 means the list
            // holds at most one Address.
            return geocoder.getFromLocation(roundedLat, roundedLng, 1);
        } catch (Exception e) {
            Log.d("throwable,", new Gson().toJson(e));
            e.printStackTrace();
            callback.onException(e);
            return Boolean.FALSE;
        }
    }
}
