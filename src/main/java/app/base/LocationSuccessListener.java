/*
 * Success callback for a location task that stores the returned position on the activity as a
 * LatLng.
 */
package app.base;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final BaseActivity mapFragment;

    public LocationSuccessListener(BaseActivity mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        // A null result is ignored, leaving the previously stored position unchanged.
        if (location != null) {
            mapFragment.setCurrentLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        }

    }
}
