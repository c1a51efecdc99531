/*
 * Holds one Geocoder bound to the given context and one DecimalFormat capped at three fraction
 * digits, both read by GeocodeTask on each lookup; Callback declares the result and error
 * notifications.
 */
package app.ui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.text.DecimalFormat;

public final class GeocoderHelper {

    public final Geocoder geocoder;

    public final DecimalFormat formatter;

    public GeocoderHelper(Context context) {

        this.geocoder = new Geocoder(context);

        this.formatter = new DecimalFormat();

        this.formatter.setMaximumFractionDigits(3);
    }

    public interface Callback {
        void onAddressFound(Address address);

        void onError(Throwable th);

        void onException(Throwable th);
    }
}
